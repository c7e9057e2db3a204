/*
 * Stand-in for the Bmob SDK listener of the same name (cn.bmob.v3): the SDK is not served by any registry,
 * so this small in-process version is written from the app's callers.
 */
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class LogInListener<T> {
    /** Called with the logged-in user (of the type T named by the subclass) or with the error. */
    public abstract void done(T user, BmobException e);
}
