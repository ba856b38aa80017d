/*
 * Runs one HTTP download with a fresh OkHttp client on the thread that DownloadService starts,
 * copying the body into the file in 8 KB chunks. Every outcome becomes a DownloadNotifyTask posted
 * to App.mainHandler: progress events followed by the file, or a single error.
 */
package com.calverex.common.update;

import com.calverex.common.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the url into the file on a worker thread. Progress is reported each time the percent
 * changes; a failure deletes the partial file.
 */
final class DownloadTask implements Runnable {
    final String url;
    final File file;
    final DownloadService.DownloadListener listener;

    DownloadTask(String url, File file, DownloadService.DownloadListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                // A non-2xx reply or a missing body reports the status code. No file has been
                // opened yet, so nothing is deleted.
                App.mainHandler.post(new DownloadNotifyTask(listener, "下载失败: " + response.code()));
                return;
            }
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            InputStream input = body.byteStream();
            OutputStream output = new FileOutputStream(file);
            try {
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    done += read;
                    // An unknown length (contentLength -1) gives no progress events at all, only
                    // the final file event.
                    if (total > 0) {
                        // E.g. 4,096 of 10,000 bytes gives 40. Posting only on a change caps
                        // progress events at 101.
                        int progress = (int) (done * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            App.mainHandler.post(new DownloadNotifyTask(listener, progress));
                        }
                    }
                }
            } finally {
                // Closing both in finally releases the file and the connection even when a read or
                // write throws, before the catch deletes the file.
                output.close();
                response.close();
            }
            App.mainHandler.post(new DownloadNotifyTask(listener, file));
        } catch (IOException | IllegalArgumentException e) {
            // Removes the partial file on any caught failure, including a bad url that the request
            // builder rejects.
            file.delete();
            App.mainHandler.post(new DownloadNotifyTask(listener, "下载失败: " + e.getMessage()));
        }
    }
}
