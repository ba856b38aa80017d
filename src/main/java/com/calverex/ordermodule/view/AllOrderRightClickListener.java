/*
 * Handles the all-orders top bar's right button by showing the search row and hiding that button.
 * It then focuses the search field and opens the soft keyboard on it.
 */
package com.calverex.ordermodule.view;

import android.view.View;

import com.calverex.common.util.DensityUtils;
import com.calverex.common.widget.TopBarView;

final class AllOrderRightClickListener implements TopBarView.RightClickListener {
    final AllOrderActivity activity;

    AllOrderRightClickListener(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRightClick(View view) {
        this.activity.searchLayout.setVisibility(View.VISIBLE);
        this.activity.topBar.setRightVisible(View.GONE);
        this.activity.searchEdit.requestFocus();
        DensityUtils.showKeyboard((View) this.activity.searchEdit);
    }
}
