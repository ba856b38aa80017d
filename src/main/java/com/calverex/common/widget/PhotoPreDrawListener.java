package com.calverex.common.widget;

import android.view.ViewTreeObserver;

import com.github.chrisbanes.photoview.PhotoView;
import com.calverex.common.bean.FullImageInfo;

/**
 * One-shot pre-draw listener for a photo page. It unregisters itself first so it fires once, and
 * it starts the enter and background animations only for the page at initialPosition, when that
 * view is laid out and about to be drawn. It returns true so the frame is still drawn.
 */
final class PhotoPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final PhotoViewActivity activity;

    final PhotoView photoView;
    final int position;
    final FullImageInfo info;

    PhotoPreDrawListener(PhotoViewActivity activity, PhotoView photoView, int position, FullImageInfo info) {
        this.activity = activity;
        this.photoView = photoView;
        this.position = position;
        this.info = info;
    }

    @Override
    public final boolean onPreDraw() {
        this.photoView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.activity.initialPosition == this.position) {
            this.activity.startEnterAnimation(this.info, this.photoView);
            this.activity.startBackgroundAnimation();
        }

        return true;
    }
}
