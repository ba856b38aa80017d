/*
 * Turns the version-check result into DownloadCallback events. A flagged upgrade becomes
 * onUpdateFound; anything else becomes onError, carrying the failure text when the request failed.
 */
package com.calverex.common.update;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.UpdateBean;
import com.calverex.common.network.NetworkCallback;

final class UpdateResponseCallback implements NetworkCallback<UpdateBean> {
    final DownloadConnector downloader;

    UpdateResponseCallback(DownloadConnector downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void onSuccess(BaseBean<UpdateBean> response) {
        UpdateBean updateItem = response.getResult();
        if (updateItem.isUpgrade()) {
            this.downloader.callback.onUpdateFound(updateItem);
        } else {
            this.downloader.callback.onError("");
        }
    }

    @Override
    public final void onFailure(String error,int code) {
        this.downloader.callback.onError(error);
    }
}
