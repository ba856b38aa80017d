/*
 * Handles Enter in the goods list search box: the typed text becomes the activity's keyword, a
 * refresh is requested and the key is consumed.
 */
package com.calverex.goodsmodule.view;

import android.view.KeyEvent;
import android.view.View;

final class GoodsListSearchKeyListener implements View.OnKeyListener {

    final GoodsListActivity activity;

    GoodsListSearchKeyListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so the key-up of the same Enter press does not start a second
        // refresh, and any other key returns false.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.keyword = activity.searchInput.getText().toString();
            activity.onRefreshRequested();
            return true;
        }
        return false;
    }
}
