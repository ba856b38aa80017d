/*
 * Runs the goods search and filter screen: it fetches pages of goods and the category list through
 * PurchaseRepository, sends the chosen goods to the cart in one batch, and asks for the cart
 * total. Each request gets a callback object that holds this presenter, and those callbacks pass
 * the results to the PurchaseGoodsView. The firstLoad flag is the only state kept between calls.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.ArithUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.paymodule.data.PurchaseRepository;
import com.calverex.paymodule.data.bean.PurchaseGoodsBean;
import com.calverex.paymodule.view.purchase.PurchaseGoodsView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**商品搜索 + 商品筛选*/
public final class GoodsFilterPresenter extends BasePresenter<PurchaseGoodsView> {

    /**
     * Starts true so only the first loadGoods call signals onRequestStart; later pages and
     * refilters skip it.
     */
    private boolean firstLoad = true;

    public GoodsFilterPresenter(PurchaseGoodsView presenterView) {
        super(presenterView);
    }

    public void loadGoods(String filter1, String filter2, String filter3,
                          String filter4, String strLocation, int page) {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        }
        PurchaseRepository.getInstance().loadGoodsList(filter1, filter2, filter3,
                filter4, strLocation, page, new GoodsListCallback(this));
    }

    public void loadFilter() {
        presenterView.onFinish();
        PurchaseRepository.getInstance()
                .loadCategories(new PurchaseFilterCallback(this));
    }

    //提交商品
    public void submitGoods(List<PurchaseGoodsBean.ListBean> datas) {
        // Each selected item becomes an id/amount pair, using its minimum quantity as the amount.
        // When the zero-stock setting is anything but 1, items whose stock does not compare above
        // "0" are left out; when the setting is 1, every item is sent. If nothing remains, a toast
        // is shown and no request goes out. A JSON error prints its stack trace and hides the
        // loading state.
        try {
            JSONArray skus = new JSONArray();
            for (PurchaseGoodsBean.ListBean bean : datas) {
                JSONObject object = new JSONObject();
                object.put("id", bean.getId());
                object.put("amount", bean.getMin());
                //零库存是否可以购买
                if (App.getConfig().getTraditionZeroStockBuy() != 1) {
                    if (ArithUtils.subtractStringValues(bean.getStock(), "0") > 0) {
                        skus.put(object);
                    }
                } else {
                    skus.put(object);
                }
            }
            if (skus.length() == 0) {
                ToastUtils.showLong("所选商品无库存");
            } else {
                presenterView.onFinish();
                PurchaseRepository.getInstance()
                        .storeCartBatch(skus, new GoodsSubmitCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            presenterView.hideLoading();
        }
    }

    /**
     * Requests the wholesale cart total.
     */
    public void loadCartTotal() {
        PurchaseRepository.getInstance().loadCartTotal(new PurchaseTotalCallback(this));
    }
}
