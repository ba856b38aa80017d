/*
 * Dismiss listener that sets the owning popup's window alpha back to 1.0, so the host window ends
 * up fully opaque no matter how the popup closes.
 */
package com.calverex.common.widget;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Used for 弹窗关闭时恢复窗口透明度
 */
final class BasePopupDismissListener implements PopupWindow.OnDismissListener {

    final BasePopup popup;

    BasePopupDismissListener(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams lp = this.popup.window.getAttributes();
        lp.alpha = 1.0F;
        this.popup.window.setAttributes(lp);
    }
}
