/*
 * Binds to DownloadService and, once connected, has it download a given url. Events reach the
 * DownloadCallback given at construction through DownloadServiceConnection and
 * DownloadProgressListener.
 */
package com.calverex.common.update;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public final class DownloadConnector {

    /**
     * Read by DownloadProgressListener and UpdateResponseCallback through their connector
     * reference to report every check and download event.
     */
    UpdateCallbacks.DownloadCallback callback;
    private ServiceConnection connection;

    public DownloadConnector(UpdateCallbacks.DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * The connection is built on the first bind only, so later binds reuse it together with the
     * url from that first call.
     */
    public final void bind(Context context, String url) {
        if (connection == null) {
            connection = new DownloadServiceConnection(this,url);
        }

        Intent intent = new Intent(context, DownloadService.class);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The connection is kept after unbinding, so a later bind reuses the same object.
     */
    public final void unbind(Context context) {
        if (connection != null) {
            context.unbindService(connection);
        }
    }
}
