/*
 * Subtype of Executor that adds no methods, so an implementation needs only execute.
 */
package com.example.miaowenzhao.notes.executer;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
