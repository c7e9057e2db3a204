/*
 * Stand-in for the Bmob SDK's file (cn.bmob.v3.datatype): the SDK is not served by any registry and its
 * file store is an online service, so this version, written from the app's callers, reads the file's
 * bytes into the BmobFile and gives it a unique URL http://localhost/<id>/<name>. Callbacks run at once.
 */
package cn.bmob.v3.datatype;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadBatchListener;
import cn.bmob.v3.listener.UploadFileListener;

public class BmobFile {

    private File file;
    private byte[] bytes;
    private String url;

    public BmobFile(File file) {
        this.file = file;
    }

    public String getFileUrl() {
        return url;
    }

    public void uploadblock(UploadFileListener listener) {
        try {
            upload();
        } catch (IOException e) {
            listener.done(new BmobException("cannot read " + file + ": " + e));
            return;
        }
        listener.done(null);
    }

    /** Uploads in order; after each file onProgress, then onSuccess with the files and urls so far. */
    public static void uploadBatch(String[] paths, UploadBatchListener listener) {
        List<BmobFile> files = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        if (paths.length == 0) {
            listener.onSuccess(files, urls);
        }
        for (int i = 0; i < paths.length; i++) {
            BmobFile f = new BmobFile(new File(paths[i]));
            try {
                f.upload();
            } catch (IOException e) {
                listener.onError(404, "cannot read " + paths[i] + ": " + e);
                return;
            }
            files.add(f);
            urls.add(f.url);
            listener.onProgress(i + 1, 100, paths.length, (i + 1) * 100 / paths.length);
            listener.onSuccess(new ArrayList<>(files), new ArrayList<>(urls));
        }
    }

    private void upload() throws IOException {
        bytes = Files.readAllBytes(file.toPath());
        url = "http://localhost/" + UUID.randomUUID() + "/" + file.getName();
    }
}
