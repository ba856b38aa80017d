/*
 * Starts a guide search when Enter is pressed in the view this listener is attached to.
 */
package com.calverex.personmodule.view;

import android.view.KeyEvent;
import android.view.View;

final class GuideKeyListener implements View.OnKeyListener {
    final MineGuideActivity activity;
    GuideKeyListener(MineGuideActivity mineGuideActivity) {
        this.activity=mineGuideActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the key-down of Enter triggers the search, so one press searches once. Returning
        // true consumes that event, while other keys and the key-up are passed on.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            MineGuideActivity.search(activity);
            flag = true;
        }
        return flag;
    }
}
