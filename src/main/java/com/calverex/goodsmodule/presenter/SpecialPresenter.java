package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.goodsmodule.data.GoodsRepository;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;
import com.calverex.goodsmodule.view.SpecialView;

import java.util.ArrayList;
import java.util.List;

public final class SpecialPresenter extends BasePresenter<SpecialView> {
    /**
     * Index of the next pending goods section to show; reset, with the sections, on every
     * loadHome.
     */
    private int index = 0;
    List<GoodsHomeBean.ListBean> pendingRows;
    public SpecialPresenter(SpecialView presenterView) {
        super(presenterView);
    }

    public final void loadHome(String id) {
        index=0;
        pendingRows = new ArrayList<>();
        presenterView.onRequestStart();
        GoodsRepository.getInstance().getSpecialHome(id, new SpecialLoadCallback(this));
    }

    public final void showNext() {
        // Also signals the view when no pages remain; a load that did not page leaves none.
        if (index >= pendingRows.size()) {
            presenterView.showLoadFailed();
        } else {
            presenterView.showSaleItem(pendingRows.get(index));
            index++;
        }
    }
}
