/*
 * Bound service whose binder exposes the service itself, so a bound client calls startDownload
 * directly. Each call picks a folder and a file name, then starts a new thread running a
 * DownloadTask that reports back through the listener.
 */
package com.calverex.common.update;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.File;

/**
 * 下载服务: downloads a file in the background into the app's download folder and reports the
 * progress, the file or the error on the main thread.
 */
public class DownloadService extends Service {

    private final DownloadBinder binder = new DownloadBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Starts the download; the file is named after the last part of the url (app.apk when it has
     * none).
     */
    public void startDownload(String url, DownloadListener listener) {
        // External app files may be unavailable, so the internal files folder is the fallback.
        File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), "download");
        }
        dir.mkdirs();
        // Takes the text after the last slash and drops any query. For example, a url ending in
        // /new.apk?v=2 gives new.apk.
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (name.isEmpty()) {
            name = "app.apk";
        }
        // A file with the same name is overwritten by the new download.
        Thread thread = new Thread(new DownloadTask(url, new File(dir, name), listener), "download");
        thread.start();
    }

    public static final class DownloadBinder extends Binder {
        public final DownloadService service;

        DownloadBinder(DownloadService service) {
            this.service = service;
        }
    }

    public interface DownloadListener {
        /**
         * @param progress percent, 0 to 100
         */
        void onProgress(int progress);

        void onDownloaded(File file);

        void onError(String error);
    }
}
