/*
 * Reads this app's own package info; flag 0 asks for no extra sections, which is enough for
 * versionName.
 */
package com.calverex.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public final class AppInfoUtils {

    /**
     * The manifest's versionName, or an empty string when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo declares this checked exception, so it must be caught even for the
            // app's own package. Callers then get an empty string, never null.
            e.printStackTrace();
            return "";
        }
    }
}
