package com.calverex.goodsmodule.view;

import com.calverex.common.base.BasePopupWindow;

/**
 * On dismiss it closes the details popup and redraws the filter list, so the selections made there
 * show.
 */
final class GoodsListLoadListener implements BasePopupWindow.DismissCallback {

    final GoodsListActivity activity;

    GoodsListLoadListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.sortPopup.dismiss();
        activity.filterPopup.refreshList();
    }
}
