/*
 * Picasso target for goods and SKU pictures: when a bitmap arrives, it is added to the draw view
 * as a non-QR frame tagged with the activity's goodsId as it stands at that moment. The loading
 * dialog is hidden on both success and failure.
 */
package com.calverex.common.widget.drawview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melvalia.addworddemo.DrawView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

final class ShareImageTarget implements Target {
    final DrawViewActivity activity;

    ShareImageTarget(DrawViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom src) {
        DrawView drawView = this.activity.drawView;
        // Lowers the JPEG quality until the encoded size is at most 1 MB
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        // Integer division truncates: 1,048,576 bytes is 1024 KB and stops the loop, while
        // 1,049,600 bytes is 1025 KB and runs another pass.
        while(baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        drawView.addWord(bitmap, this.activity.goodsId, false);
        this.activity.hideLoadingDialog();
    }

    @Override
    public final void onBitmapFailed(Exception exception, Drawable drawable) {
        this.activity.hideLoadingDialog();
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
    }
}
