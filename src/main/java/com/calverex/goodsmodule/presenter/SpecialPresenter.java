/*
 * Loads the special screen for an id and then feeds its extra goods sections to the view one at a
 * time. loadHome resets the position and starts the request. SpecialLoadCallback fills pendingRows
 * when it splits a long goods list. Each showNext call hands out the next row or reports that none
 * remain.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.goodsmodule.data.GoodsRepository;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;
import com.calverex.goodsmodule.view.SpecialView;

import java.util.List;

public final class SpecialPresenter extends BasePresenter<SpecialView> {
    /**
     * Index of the next pending goods section to show; reset on every loadHome.
     */
    private int index = 0;
    /**
     * Written by SpecialLoadCallback, hence package-private; a new list is assigned each time a
     * response is paged.
     */
    List<GoodsHomeBean.ListBean> pendingRows;
    public SpecialPresenter(SpecialView presenterView) {
        super(presenterView);
    }

    public final void loadHome(String id) {
        // Reset before the request, so showNext starts at the first queued row of the new
        // response.
        index=0;
        presenterView.onRequestStart();
        GoodsRepository.getInstance().getSpecialHome(id, new SpecialLoadCallback(this));
    }

    public final void showNext() {
        // Also signals the view when no pages remain; pendingRows is null unless the last load
        // paged, and then this throws.
        if (index >= pendingRows.size()) {
            presenterView.showLoadFailed();
        } else {
            presenterView.showSaleItem(pendingRows.get(index));
            // Advanced only after a row is shown, so within one load no row is shown twice.
            index++;
        }
    }
}
