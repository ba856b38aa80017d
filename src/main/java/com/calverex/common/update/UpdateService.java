/*
 * Each check builds a fresh DownloadConnector around an UpdateFoundCallback and hands it to
 * UpdateManager through an UpdateResponseCallback. Nothing is kept between checks.
 */
package com.calverex.common.update;

import android.content.Context;

/**
 * 检查更新: asks the server for a newer version and, when there is one, opens
 * {@link UpdateActivity} to download and install it.
 */
public final class UpdateService {

    /**
     * @param showLatest true for a check the user asked for: "已是最新版本" is shown when there is
     *                   nothing new
     */
    public static void checkUpdate(Context context, boolean showLatest) {
        DownloadConnector connector = new DownloadConnector(new UpdateFoundCallback(context, showLatest));
        UpdateManager.getInstance().checkUpdate(new UpdateResponseCallback(connector));
    }
}
