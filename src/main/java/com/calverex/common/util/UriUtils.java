/*
 * Thin wrappers that convert between uris and file paths. Both uri-to-path methods delegate to
 * FileUtils.getPath and behave identically, including giving null for uris it cannot resolve.
 */
package com.calverex.common.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Uri与文件路径互转
 */
public final class UriUtils {

    public static String uriToPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    /**
     * A file:// uri for the file, which getRealPath turns back into the same path.
     */
    public static Uri getUriFromFile(Context context, File file) {
        return Uri.fromFile(file);
    }

    public static String getRealPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }
}
