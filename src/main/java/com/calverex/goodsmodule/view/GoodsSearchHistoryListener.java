/*
 * Item listener for search history: onPageChanged looks up the entry at pos in the activity's
 * historyList and runs performSearch with that text.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.OnItemActionListener;

final class GoodsSearchHistoryListener implements OnItemActionListener {

    final GoodsSearchActivity activity;

    GoodsSearchHistoryListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(Object obj, int action) {
    }

    @Override
    public void onPageChanged(int pos) {
        GoodsSearchActivity.performSearch(activity, activity.historyList.get(pos));
    }
}
