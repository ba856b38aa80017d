/*
 * One callback type for the update flow: the check result (onUpdateFound, onError) and the
 * download events (onProgress, onDownloaded, onError).
 */
package com.calverex.common.update;

import com.calverex.common.bean.UpdateBean;

import java.io.File;

public interface UpdateCallbacks {

    interface DownloadCallback {

        void onDownloaded(File file);

        void onError(String message);

        void onProgress(int progress);

        void onUpdateFound(UpdateBean update);
    }
}
