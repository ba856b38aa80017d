/*
 * Handles Enter in the search screen's input: on key-down it runs performSearch with the typed
 * text and consumes the key; every other key or action returns false for normal handling.
 */
package com.calverex.goodsmodule.view;

import android.view.KeyEvent;
import android.view.View;

final class GoodsSearchKeyListener implements View.OnKeyListener {

    final GoodsSearchActivity activity;

    GoodsSearchKeyListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            String keyword = activity.searchInput.getText().toString();
            GoodsSearchActivity.performSearch(activity, keyword);
            return true;
        }
        return false;
    }
}
