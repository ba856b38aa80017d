/*
 * Dismiss listener installed by BasePopupWindow: on every dismiss it puts the host window's alpha
 * back to full, then calls the popup's DismissCallback when one is set.
 */
package com.calverex.common.base;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener
{
    final BasePopupWindow popup;

    PopupDismissListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        this.popup.restoreBackground();
        if (this.popup.dismissCallback != null) {
            this.popup.dismissCallback.onDismiss();
        }
    }
}
