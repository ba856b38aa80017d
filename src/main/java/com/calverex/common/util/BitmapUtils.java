/*
 * Encodes a bitmap to JPEG bytes in memory; the bitmap is left as it is and stays the caller's to
 * recycle.
 */
package com.calverex.common.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片转换
 */
public final class BitmapUtils {

    /**
     * The bitmap as JPEG bytes at quality 90, e.g. for a WeChat thumbnail (which must stay under
     * 32 KB, so pass a small bitmap).
     */
    public static byte[] getBitmapBytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        byte[] bytes = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, but close declares IOException, hence
            // the try.
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
