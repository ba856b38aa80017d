/*
 * Each constructor fixes one event kind, and run checks error first, then file, then progress, so
 * exactly one listener method fires per task. DownloadTask posts these tasks to App.mainHandler,
 * which moves the listener calls off its worker thread.
 */
package com.calverex.common.update;

import java.io.File;

/**
 * Hands one download event to the listener on the main thread: a progress, the finished file or an
 * error.
 */
final class DownloadNotifyTask implements Runnable {
    final DownloadService.DownloadListener listener;
    final int progress;
    final File file;
    final String error;

    DownloadNotifyTask(DownloadService.DownloadListener listener, int progress) {
        this(listener, progress, null, null);
    }

    DownloadNotifyTask(DownloadService.DownloadListener listener, File file) {
        // The 100 is never read, because run takes the file branch first.
        this(listener, 100, file, null);
    }

    DownloadNotifyTask(DownloadService.DownloadListener listener, String error) {
        // -1 only fills the slot; run takes the error branch before it looks at progress.
        this(listener, -1, null, error);
    }

    private DownloadNotifyTask(DownloadService.DownloadListener listener, int progress, File file, String error) {
        this.listener = listener;
        this.progress = progress;
        this.file = file;
        this.error = error;
    }

    @Override
    public final void run() {
        if (error != null) {
            listener.onError(error);
        } else if (file != null) {
            listener.onDownloaded(file);
        } else {
            listener.onProgress(progress);
        }
    }
}
