/*
 * Builds file paths for saved pictures, preferring the app's external pictures folder and falling
 * back to the internal files folder. It only names the file and never creates it.
 */
package com.calverex.common.util;

import android.os.Environment;

import com.calverex.common.base.App;

import java.io.File;

/**
 * 图片保存位置
 */
public final class CouponPresenter {

    /**
     * A new jpg path in the app's pictures folder, named by the current time; saveBitmap writes
     * there and then copies the picture into the gallery.
     */
    public static String getSavePath() {
        File dir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = App.getContext().getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Two calls in the same millisecond give the same path.
        return new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
