/*
 * Downloads a background image on a worker thread and posts it to the main thread. There,
 * BackgroundApplier sets it only if the view's tag still equals this url.
 */
package com.calverex.goodsmodule.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.calverex.common.base.App;

final class BackgroundLoader implements Runnable {
    final BaseGoodsHolder holder;
    final String url;
    final View view;

    BackgroundLoader(BaseGoodsHolder holder, String url, View view) {
        this.holder = holder;
        this.url = url;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Picasso's get() loads synchronously, so it runs here on the pool thread. RGB_565
            // keeps two bytes per pixel.
            Bitmap bitmap = Picasso.get().load(url + "!desc").config(Bitmap.Config.RGB_565).get();
            BitmapDrawable background = new BitmapDrawable(bitmap);
            App.mainHandler.post(new BackgroundApplier(this, background));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
