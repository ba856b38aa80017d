/*
 * Produces bitmaps and files: a full-height capture of a ScrollView's content, a JPEG save of a
 * bitmap registered with the media store, and a 400 by 400 QR code bitmap. Photo capture and
 * Uri-to-path lookup are handed on to PhotoUtils and FileUtils.
 */
package com.calverex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ScrollView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public final class ImageUtils {

    public static Bitmap captureScrollView(ScrollView mScrollView) {
        int height = 0;
        Bitmap bitmap;
        // Sums child heights so the bitmap covers all scrolled content, not just the visible part;
        // a zero width or total height makes createBitmap throw.
        for (int i = 0; i < mScrollView.getChildCount(); i++) {
            height += mScrollView.getChildAt(i).getHeight();
        }

        //获取滚动截屏时要用到的画笔变量
        Paint tempPaint = new Paint();
        tempPaint.setColor(Color.parseColor("#ffffff"));

        //使用滚动视图的宽高创建位图变量为要保存的图片做准备
        bitmap = Bitmap.createBitmap(mScrollView.getWidth(), height, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.parseColor("#ffffff"));
        mScrollView.draw(canvas);
        return bitmap;
    }

    public static String saveBitmap(Context context, Bitmap mBitmap) {
        // The result is this path whenever no FileNotFoundException occurs, including when storage
        // is not mounted and nothing is written.
        String savePath = CouponPresenter.getSavePath();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File filePic;

            filePic = new File(savePath, "");

            try {
                // Opening the stream throws FileNotFoundException when the target cannot be
                // created, and the method then returns null.
                FileOutputStream fos = new FileOutputStream(filePic);
                // JPEG at quality 90 discards any alpha channel.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }


            try {
                // Adds a gallery copy through the media store and broadcasts a scan request; an
                // IOException here is logged and the path is still returned.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), filePic.getAbsolutePath(), filePic.getName(), null);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "" + savePath;
    }

    /**
     * Starts the camera (request code 1) and returns the path the photo is written to.
     */
    public static String createImagePath(Activity activity) {
        return PhotoUtils.takePhoto(activity);
    }

    public static String getPath(Context context, Uri uri) {
        return FileUtils.getPath(context, uri);
    }

    /***
     * 生成二维码
     */
    public static Bitmap createQrCode(String url) {
        // The requested 400 by 400 size goes to the encoder; the pixel loop below uses the
        // matrix's own width and height.
        int QR_WIDTH = 400;
        int QR_HEIGHT = 400;
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//字符转码格式
        hints.put(EncodeHintType.MARGIN, 0);//白边大小
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        // On encode failure null is returned above, so matrix is set here.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major pixels at index y * width + x, so (3, 2) in a 400-wide matrix is index 803;
        // set modules become opaque black, others opaque white.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }

            }
        }

        // ARGB_8888 matches the 32-bit colour values stored in pixels.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }

}
