/*
 * Stand-in for the Bmob SDK listener of the same name (cn.bmob.v3): the SDK is not served by any registry,
 * so this small in-process version is written from the app's callers.
 */
package cn.bmob.v3.listener;

import java.util.List;

import cn.bmob.v3.datatype.BmobFile;

public abstract class UploadBatchListener {
    /** Called after each uploaded file with all files and urls uploaded so far. */
    public abstract void onSuccess(List<BmobFile> files, List<String> urls);

    /** curIndex is 1-based, totalPercent is the share of files done (0..100). */
    public abstract void onProgress(int curIndex, int curPercent, int total, int totalPercent);

    /** Called when a file could not be read; the batch stops there. */
    public abstract void onError(int code, String message);
}
