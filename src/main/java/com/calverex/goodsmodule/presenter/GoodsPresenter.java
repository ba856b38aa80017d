/*
 * Presenter for sale goods with two loads. Each first calls the view's onFinish and then asks
 * GoodsRepository for a list: flash sale goods by id and time id, or long sale goods by title id
 * and page. Each load passes its own callback, built with this presenter.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.goodsmodule.data.GoodsRepository;
import com.calverex.goodsmodule.view.FlashSaleGoodsView;

public final class GoodsPresenter extends BasePresenter<FlashSaleGoodsView> {

    public GoodsPresenter(FlashSaleGoodsView flashSaleGoodsView) {
        super(flashSaleGoodsView);
    }

    public final void loadGoodsList(String id, String timeId) {
        presenterView.onFinish();
        GoodsRepository.getInstance().getFlashSaleList(id, timeId, new FlashSaleGoodsCallback(this));
    }

    public final void loadLongSaleList(String titleId, String page) {
        presenterView.onFinish();
        GoodsRepository.getInstance().getLongSaleList(titleId, page, new LongSaleGoodsCallback(this));

    }
}
