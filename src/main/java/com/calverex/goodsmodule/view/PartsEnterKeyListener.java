/*
 * Starts a parts search in PartsActivity when Enter is pressed in the view this listens to.
 */
package com.calverex.goodsmodule.view;

import android.view.KeyEvent;
import android.view.View;

final class PartsEnterKeyListener implements View.OnKeyListener {
    final PartsActivity activity;

    PartsEnterKeyListener(PartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean status = false;
        // Only ACTION_DOWN counts, so one press searches once. Returning true consumes the press,
        // and other keys pass through.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            PartsActivity.searchParts(activity);
            status = true;
        }
        return status;
    }
}
