/*
 * Lazily created singleton that hands out the RxAndroid main-thread scheduler.
 */
package com.example.miaowenzhao.notes.executer;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 主线程（单例）
 */
public class UIThread implements PostExecutionThread {
    private static UIThread instance;

    private UIThread() {
    }

    /**
     * Synchronized so that two threads calling at first use cannot create two instances.
     */
    public static synchronized UIThread instance() {
        if (instance == null) {
            instance = new UIThread();
        }
        return instance;
    }

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
