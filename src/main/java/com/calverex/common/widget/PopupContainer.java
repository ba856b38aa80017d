/*
 * A PopupWindow that fills its parent's width and height. On API 24 and later, showAsDropDown
 * first cuts it to the screen height below the anchor's visible bottom. Example: a 1920 px screen
 * with the anchor's visible rect ending at y = 400 gives a 1520 px tall popup.
 */
package com.calverex.common.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-size popup window for {@link BasePopup}. Shown as a drop-down on Android 7.0 and later it
 * is cut to the space below the anchor, since there a full-height window would cover the anchor.
 */
public class PopupContainer extends PopupWindow {

    public PopupContainer(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            // The height stays set on this window, so later shows keep it until it is changed
            // again.
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
