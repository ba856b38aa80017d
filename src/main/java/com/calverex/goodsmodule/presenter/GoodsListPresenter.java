/*
 * Drives the goods list screen. It sends search, type-filtered list, category and add-to-cart
 * requests through GoodsRepository, each with its own callback that reports back to the view.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.goodsmodule.data.GoodsRepository;
import com.calverex.goodsmodule.view.GoodsListView;

public final class GoodsListPresenter extends BasePresenter<GoodsListView> {

    /**
     * Shared by searchGoods and loadGoodsList. Whichever runs first calls onRequestStart once, and
     * every later call of either method calls onFinish instead.
     */
    private boolean firstLoad = true;

    public GoodsListPresenter(GoodsListView presenterView) {
        super(presenterView);
    }

    public void searchGoods(String keyWords, String brand, String coupon, String order, String minPrice, String maxPrice, String ext, String aftersale, String page) {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        } else {
            presenterView.onFinish();
        }
        GoodsRepository.getInstance().searchGoods(keyWords, brand, coupon, order, minPrice, maxPrice, ext, aftersale, page, new SearchCallback(this));
    }

    public void addToCartBySku(String skuId, String quantity) {
        presenterView.onFinish();
        // Passes the same "0" third argument as the details screen's cart calls. CartOpCallback
        // does not read the returned id.
        GoodsRepository.getInstance().addToCart(skuId, quantity, "0", new CartOpCallback(this));
    }

    public void loadCategories() {
        // Makes no start or finish call on the view, unlike the other requests here.
        GoodsRepository.getInstance().getCategoryAttributes(new CategoryFilterCallback(this));
    }

    public void loadGoodsList(int type, String minPrice, String maxPrice, String serviceExt,
                              String saleType, String deliveryId, String page) {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        } else {
            presenterView.onFinish();
        }
        GoodsRepository.getInstance().getGoodsByType(type, minPrice, maxPrice, serviceExt, saleType, deliveryId, page, new GoodsListCallback(this));
    }

}
