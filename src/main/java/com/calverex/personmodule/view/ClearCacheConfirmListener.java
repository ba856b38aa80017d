/*
 * Runs when the user confirms the clear-cache prompt. It clears the app cache through CacheUtils
 * and removes the "record" folder under external storage that is named after the package, if that
 * folder exists.
 */
package com.calverex.personmodule.view;

import android.os.Environment;

import com.calverex.common.base.App;
import com.calverex.common.util.CacheUtils;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.widget.popup.TipPopup;

import java.io.File;

final class ClearCacheConfirmListener implements TipPopup.TipListener {
    final MineSettingActivity activity;
    ClearCacheConfirmListener(MineSettingActivity mineSettingActivity) {
        this.activity=mineSettingActivity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        CacheUtils.clearCache(activity);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + App.getContext().getPackageName()
                + File.separator + "record/");
        if (file.exists()) {
            DensityUtils.deleteRecursive(file);
        }
        // The size is recomputed last, so the shown figure reflects both deletions.
        activity.calculateCacheSize();

    }
}
