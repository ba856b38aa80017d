/*
 * Receives the bind result for DownloadService and starts downloading the url given at bind time.
 * A DownloadProgressListener reports back to the owning connector's callback.
 */
package com.calverex.common.update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class DownloadServiceConnection implements ServiceConnection {
    final DownloadConnector downloader;
    final String url;

    DownloadServiceConnection(DownloadConnector downloader,String url) {
        this.downloader = downloader;
        this.url = url;
    }

    /**
     * The cast works only when the binder is the service's own DownloadBinder object, as for a
     * service in this process. Each connect starts the download again with a new listener.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        ((DownloadService.DownloadBinder)binder).service.startDownload(url, new DownloadProgressListener(this));
    }

    /**
     * Nothing is reset on disconnect, and the connector keeps this object for its next bind.
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
