/*
 * Hands out an RxJava Scheduler; each implementation decides which one.
 */
package com.example.miaowenzhao.notes.executer;

import rx.Scheduler;

public interface PostExecutionThread {
  Scheduler getScheduler();
}
