/*
 * Shows the draw screen's back label again when the SKU spec popup closes, undoing the hide done
 * when a frame is double-clicked.
 */
package com.calverex.common.widget.drawview;

import android.view.View;

import com.calverex.common.base.BasePopupWindow;

final class BackVisibilityCallback implements BasePopupWindow.DismissCallback {
    final DrawViewActivity activity;

    BackVisibilityCallback(DrawViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.backView.setVisibility(View.VISIBLE);
    }
}
