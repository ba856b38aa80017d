/*
 * Encodes text as a QR code with ZXing and turns the module matrix into an opaque black-on-white
 * ARGB_8888 bitmap.
 */
package com.calverex.common.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 二维码
 */

public final class QrCodeUtils {

    public static Bitmap createQrCode(String text) {

        // Empty text, or a WriterException from encoding, returns null instead of a bitmap.
        if (!"".equals(text)) {
            Hashtable<EncodeHintType, Object> hashtable = new Hashtable<>();
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Margin 0 drops the quiet zone, so modules reach the bitmap's edges. The width and
            // height below are read from the matrix rather than assumed to be 400.
            hashtable.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = null;
            try {
                bitMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400, hashtable);
            } catch (WriterException e) {
                e.printStackTrace();
                return null;
            }
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();

            int[] bitMatrixPixels = new int[w * h];

            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row: with w = 400, module (3, 2) lands at
                        // 2*400+3 = 803.
                        bitMatrixPixels[y * w + x] = 0xff000000;
                    } else {
                        bitMatrixPixels[y * w + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(bitMatrixPixels, 0, w, 0, 0, w, h);

            return bitmap;
        }
        return null;
    }

}
