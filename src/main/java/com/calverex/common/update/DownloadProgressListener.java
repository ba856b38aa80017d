/*
 * Relays the download service's progress, finished-file and error events unchanged to the
 * DownloadCallback of the connector that opened the connection.
 */
package com.calverex.common.update;

import java.io.File;

final class DownloadProgressListener implements DownloadService.DownloadListener {
    final DownloadServiceConnection connection;

    DownloadProgressListener(DownloadServiceConnection connection) {
        this.connection = connection;
    }


    @Override
    public final void onProgress(int progress) {
        this.connection.downloader.callback.onProgress(progress);
    }

    @Override
    public final void onDownloaded(File apkFile) {
        this.connection.downloader.callback.onDownloaded(apkFile);
    }

    @Override
    public final void onError(String error) {
        this.connection.downloader.callback.onError(error);
    }
}
