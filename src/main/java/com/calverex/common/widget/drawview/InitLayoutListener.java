/*
 * Runs once, on the draw view's first global layout: it requests the scene and lamp categories,
 * then unregisters so that later layout passes send no further requests.
 */
package com.calverex.common.widget.drawview;

import android.view.ViewTreeObserver;

final class InitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DrawViewActivity activity;

    InitLayoutListener(DrawViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        this.activity.presenter.loadScenCategories();
        this.activity.presenter.loadLampCategories();
        this.activity.drawView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
