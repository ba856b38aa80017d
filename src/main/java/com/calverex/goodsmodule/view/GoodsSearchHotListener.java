/*
 * Item listener for hot searches: onPageChanged looks up the entry at pos in the activity's
 * hotList and runs performSearch with that text.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.OnItemActionListener;

final class GoodsSearchHotListener implements OnItemActionListener {

    final GoodsSearchActivity activity;

    GoodsSearchHotListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(Object obj, int action) {
    }

    @Override
    public void onPageChanged(int pos) {
        GoodsSearchActivity.performSearch(activity, activity.hotList.get(pos));
    }
}
