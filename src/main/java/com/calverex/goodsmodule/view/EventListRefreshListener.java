/*
 * Dismiss callback for EventListActivity: when the popup closes it also dismisses
 * activity.filterDialog, then calls refreshList on activity.filterPopup so its rows rebind to the
 * current data.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.BasePopupWindow;

final class EventListRefreshListener implements BasePopupWindow.DismissCallback {
    final EventListActivity activity;

    EventListRefreshListener(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.filterDialog.dismiss();
        activity.filterPopup.refreshList();
    }
}
