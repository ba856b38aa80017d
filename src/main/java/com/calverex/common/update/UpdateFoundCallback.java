/*
 * Serves only the version check. onUpdateFound opens UpdateActivity with the reported url, onError
 * shows the latest-version toast for an empty message when showLatest is set, and download events
 * are ignored.
 */
package com.calverex.common.update;

import android.content.Context;

import com.calverex.common.R;
import com.calverex.common.bean.UpdateBean;
import com.calverex.common.util.ToastUtils;

import java.io.File;

/**
 * Outcome of the version check: a newer version opens the update screen; an empty error means
 * there is none. Other errors were already shown by the response handler.
 */
final class UpdateFoundCallback implements UpdateCallbacks.DownloadCallback {
    final Context context;
    final boolean showLatest;

    UpdateFoundCallback(Context context, boolean showLatest) {
        this.context = context;
        this.showLatest = showLatest;
    }

    @Override
    public final void onUpdateFound(UpdateBean update) {
        // The context may not be an activity; start then adds the new-task flag.
        UpdateActivity.start(context, update.getUrl());
    }

    @Override
    public final void onError(String message) {
        // Comparing against the literal keeps a null message from throwing.
        if (showLatest && "".equals(message)) {
            ToastUtils.showLong(context.getString(R.string.widget_update_latest));
        }
    }

    @Override
    public final void onProgress(int progress) {
    }

    @Override
    public final void onDownloaded(File file) {
    }
}
