/*
 * Picasso target for a chosen scene image: once it loads, the bitmap becomes the draw view's
 * background. The loading dialog the activity opened is hidden on both success and failure, so it
 * never stays up after a load ends.
 */
package com.calverex.common.widget.drawview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

final class BackgroundTarget implements Target {
    final DrawViewActivity activity;

    BackgroundTarget(DrawViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom src) {
        Drawable drawable = new BitmapDrawable(bitmap);
        this.activity.drawView.setBackground(drawable);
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
