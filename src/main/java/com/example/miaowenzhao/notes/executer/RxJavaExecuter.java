/*
 * Pairs a background ThreadExecutor with the PostExecutionThread for results; both are set once in
 * the constructor.
 */
package com.example.miaowenzhao.notes.executer;

/**
 * 保存任务线程池和主线程
 */
public class RxJavaExecuter {
    private ThreadExecutor threadExecutor;
    private PostExecutionThread postExecutionThread;

    public RxJavaExecuter(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }
}
