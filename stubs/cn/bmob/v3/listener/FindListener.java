/*
 * Stand-in for the Bmob SDK listener of the same name (cn.bmob.v3): the SDK is not served by any registry,
 * so this small in-process version is written from the app's callers.
 */
package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.exception.BmobException;

public abstract class FindListener<T> {
    /** Called with the matching objects of the type T named by the subclass (empty list when none). */
    public abstract void done(List<T> list, BmobException e);
}
