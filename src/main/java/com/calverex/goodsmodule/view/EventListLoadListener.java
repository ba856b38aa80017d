/*
 * Dismiss callback for EventListActivity that calls restoreBackground on activity.filterPopup,
 * undoing the background change once the popup closes.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.BasePopupWindow;

final class EventListLoadListener implements BasePopupWindow.DismissCallback {
    final EventListActivity activity;

    EventListLoadListener(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.filterPopup.restoreBackground();
    }
}
