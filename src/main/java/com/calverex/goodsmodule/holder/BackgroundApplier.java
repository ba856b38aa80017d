package com.calverex.goodsmodule.holder;

import android.graphics.drawable.Drawable;

/**
 * Runs on the main thread to set the loaded drawable as the view background.
 */
final class BackgroundApplier implements Runnable {
    final BackgroundLoader loader;
    final Drawable drawable;

    BackgroundApplier(BackgroundLoader loader, Drawable drawable) {
        this.loader = loader;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // A view recycled for another item in the meantime no longer carries this image's url.
        if (loader.url.equals(loader.view.getTag())) {
            loader.view.setBackground(drawable);
        }
    }
}
