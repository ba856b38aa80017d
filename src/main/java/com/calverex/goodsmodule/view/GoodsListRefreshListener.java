/*
 * Dismiss callback that asks the goods list activity's filterPopup to run restoreBackground
 * whenever the observed popup closes.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.BasePopupWindow;

final class GoodsListRefreshListener implements BasePopupWindow.DismissCallback {

    final GoodsListActivity activity;

    GoodsListRefreshListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.filterPopup.restoreBackground();
    }
}
