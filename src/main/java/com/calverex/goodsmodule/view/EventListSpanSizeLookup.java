/*
 * Gives grid span sizes for the event list: while the adapter holds no items every position takes
 * 2 spans, otherwise each takes 1, whatever the position.
 */
package com.calverex.goodsmodule.view;

import android.support.v7.widget.GridLayoutManager;

final class EventListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final EventListActivity activity;

    EventListSpanSizeLookup(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        if (activity.goodsAdapter.getItems().size() == 0) {
            return 2;
        }
        return 1;
    }
}
