/*
 * Dismisses the lamp popup when the close icon is clicked.
 */
package com.calverex.common.widget.drawview;

import android.view.View;

final class LampPopupCloseListener implements View.OnClickListener {
    final LampPopup lampPopup;

    LampPopupCloseListener(LampPopup lampPopup) {
        this.lampPopup = lampPopup;
    }

    @Override
    public final void onClick(View view) {
        lampPopup.dismiss();
    }
}
