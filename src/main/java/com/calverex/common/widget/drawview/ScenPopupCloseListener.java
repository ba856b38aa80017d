/*
 * Dismisses the scene popup when its close icon is clicked.
 */
package com.calverex.common.widget.drawview;

import android.view.View;

final class ScenPopupCloseListener implements View.OnClickListener {
    final ScenPopup scenPopup;

    ScenPopupCloseListener(ScenPopup scenPopup) {
        this.scenPopup = scenPopup;
    }

    @Override
    public final void onClick(View view) {
        scenPopup.dismiss();
    }
}
