package com.calverex.goodsmodule.view;

import com.calverex.common.base.BasePopupWindow;

/**
 * On dismiss it closes the sort popup and resets the filters, so no selection stays active
 * afterwards.
 */
final class GoodsListLoadListener implements BasePopupWindow.DismissCallback {

    final GoodsListActivity activity;

    GoodsListLoadListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.sortPopup.dismiss();
        activity.filterPopup.resetFilters();
    }
}
