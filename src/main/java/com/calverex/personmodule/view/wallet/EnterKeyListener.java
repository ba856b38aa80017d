/*
 * Runs the activity's search when Enter is pressed in the watched view.
 */
package com.calverex.personmodule.view.wallet;

import android.view.KeyEvent;
import android.view.View;

final class EnterKeyListener implements View.OnKeyListener {

    final DistributorListActivity activity;

    EnterKeyListener(DistributorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down event triggers, so one press searches once; other keys return false so
        // normal handling continues.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.search();
            return true;
        }
        return false;
    }
}
