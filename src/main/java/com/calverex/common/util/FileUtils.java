/*
 * Resolves a content, document or file uri to a local filesystem path, returning null whenever no
 * route finds one. getPath picks the route by the uri's form. On API 19 and later, document uris
 * are split at ':' into a type and an id and routed by authority. Other content uris are queried
 * as they are, and file uris give their own path. Every media-store lookup goes through
 * getDataColumn, which reads the DATA column of the first matching row.
 */
package com.calverex.common.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 根据Uri获取文件路径
 */
public final class FileUtils {

    /**
     * Turns a gallery or file uri into a file path: file uris give their path, media and
     * external-storage documents and plain content uris are looked up in the media store. Null
     * when the uri names no local file.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The version check guards DocumentsContract, which exists from API 19; below that,
        // document uris fall through to the content-scheme branch.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // A media id such as "image:42" splits into ["image", "42"]; an id without ':' gives a
            // one-element array, which the length checks below reject.
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume is resolved; a document on any other volume reaches the
                // final return null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // The whole document id is parsed as a number and appended as the row id; a
                    // non-numeric id raises NumberFormatException, which gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The second part of the id becomes the _id selection argument, so "video:7"
                // queries the video table for row 7; an unknown type leaves contentUri null and
                // returns null without a query.
                return contentUri == null ? null : getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Queries only the DATA column with the given selection and returns its value from the first
     * row. Gives null when the cursor is null or empty, when the column is missing, or when the
     * query throws. The finally block closes the cursor on every path, including the early return
     * inside try.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
