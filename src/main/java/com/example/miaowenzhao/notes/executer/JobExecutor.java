/*
 * Process-wide pool of three worker threads fed by an unbounded queue; callers get the single
 * instance lazily from instance() and submit Runnables through execute.
 */
package com.example.miaowenzhao.notes.executer;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 在线程池中执行任务（单例）
 */
public class JobExecutor implements ThreadExecutor {
    private static JobExecutor instance;
    private final ThreadPoolExecutor threadPoolExecutor;

    private JobExecutor() {
        // Core and maximum are both 3, so the 10-second keep-alive never ends a core thread and
        // extra tasks wait in the queue.
        threadPoolExecutor = new ThreadPoolExecutor(3, 3, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    public static synchronized JobExecutor instance() {
        if (instance == null) {
            instance = new JobExecutor();
        }
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        threadPoolExecutor.execute(runnable);
    }
}
