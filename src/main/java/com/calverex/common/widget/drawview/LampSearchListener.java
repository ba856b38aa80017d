/*
 * Sends the search box text to onSearchLamps when the keyboard's search action fires, then hides
 * the keyboard.
 */
package com.calverex.common.widget.drawview;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calverex.common.util.DensityUtils;

final class LampSearchListener implements TextView.OnEditorActionListener {
    final LampPopup lampPopup;

    LampSearchListener(LampPopup lampPopup) {
        this.lampPopup = lampPopup;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            // The search action is consumed even with no listener set, and then the keyboard stays
            // open. Any other action returns false so default handling runs.
            case EditorInfo.IME_ACTION_SEARCH:
                if (lampPopup.listener != null) {
                    lampPopup.listener.onSearchLamps(lampPopup.searchEdit.getText().toString());
                    DensityUtils.hideSoftInput(lampPopup.searchEdit);
                }
                return true;
        }
        return false;
    }
}
