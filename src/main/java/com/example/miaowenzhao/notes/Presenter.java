/*
 * Base for presenters: each one keeps the Context it was built with and an RxJavaExecuter made
 * from JobExecutor.instance() and UIThread.instance(), and subclasses must implement destroy.
 */
package com.example.miaowenzhao.notes;

import android.content.Context;

import com.example.miaowenzhao.notes.executer.JobExecutor;
import com.example.miaowenzhao.notes.executer.RxJavaExecuter;
import com.example.miaowenzhao.notes.executer.UIThread;

public abstract class Presenter {

    protected Context context;
    protected RxJavaExecuter rxJavaExecuter;

    public Presenter(Context context) {
        this.context = context;
        rxJavaExecuter = new RxJavaExecuter(JobExecutor.instance(), UIThread.instance());
    }

    public abstract void destroy();
}
