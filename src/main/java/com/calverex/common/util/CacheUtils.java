/*
 * Deletes the internal cache directory and, when external storage is mounted, the external one,
 * using a depth-first delete; also sums the byte size of a directory tree.
 */
package com.calverex.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class CacheUtils {

    public static void clearCache(Context context) {
        deleteRecursive(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED))
            deleteRecursive(context.getExternalCacheDir());

    }

    /**
     * Deletes children before their directory, since delete fails on a non-empty directory; the
     * first failure stops the walk and returns false, and null returns false. The root directory
     * itself is deleted too.
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        if (null == fileOrDirectory) return false;
        if (fileOrDirectory.isDirectory())
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child))) return false;


        return fileOrDirectory.delete();
    }

    /**
     * 取得文件夹大小
     */
    public static long getFolderSize(File f) {
        // If listing fails, the size counted so far is returned; a plain file makes listFiles
        // return null, so its result is 0.
        long size = 0;

        try {
            File fList[] = f.listFiles();
            for (int i = 0; i < fList.length; i++) {
                if (fList[i].isDirectory()) {
                    size = size + getFolderSize(fList[i]);
                } else {
                    size = size + fList[i].length();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

}
