package com.calverex.common.widget;

/**
 * Finishes the photo activity and passes 0, 0 to overridePendingTransition so no window transition
 * animation plays.
 */
final class PhotoFinishRunnable implements Runnable {
    final PhotoViewActivity activity;

    PhotoFinishRunnable(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
