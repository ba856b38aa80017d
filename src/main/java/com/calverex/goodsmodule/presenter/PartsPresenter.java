/*
 * Presenter for a goods' fitting parts screen. loadParts fetches the parts, and PartsListCallback
 * stores them in parts; searchParts filters that stored list on a pool thread; submitParts sends
 * the chosen parts to the cart in one batch; loadCarTotal fetches the cart total. Every repository
 * call takes checkStock, which is fixed at construction and also decides which parts submitParts
 * keeps.
 */
package com.calverex.goodsmodule.presenter;

import android.text.TextUtils;

import com.calverex.common.base.BasePresenter;
import com.calverex.common.bean.PartsListBean;
import com.calverex.common.util.LogUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.util.thread.ThreadPoolManager;
import com.calverex.goodsmodule.data.GoodsRepository;
import com.calverex.goodsmodule.data.bean.GoodsPartsBean;
import com.calverex.goodsmodule.view.GoodsPartsView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PartsPresenter extends BasePresenter<GoodsPartsView> {
    /**
     * Package-private so PartsListCallback can fill it and PartsSearchTask can read it; it stays
     * null until the first successful load.
     */
    List<GoodsPartsBean.ListBean> parts;
    private final boolean checkStock;

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<GoodsPartsBean.ListBean> getParts() {
        return parts;
    }

    public PartsPresenter(GoodsPartsView goodsPartsView, boolean checkStock) {
        super(goodsPartsView);
        this.checkStock = checkStock;
    }

    public final void loadParts(String goodsId) {
        presenterView.onRequestStart();
        GoodsRepository.getInstance().getFittingParts(checkStock, goodsId, new PartsListCallback(this));
    }

    /**
     * Builds one JSON object per kept part, holding its id, its amount and an ignore flag of 1.
     * With checkStock, a part is kept only if stockCount or stock is nonzero: for parts with
     * (0,0), (2,0) and (0,5), the array holds the last two. Without checkStock, every part is
     * kept.
     */
    public final void submitParts(List<PartsListBean> list) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                PartsListBean partsListBean = list.get(i);
                JSONObject object = new JSONObject();
                if (checkStock) {
                    if (partsListBean.getStockCount() != 0 || partsListBean.getStock() != 0) {
                        object.put("id", partsListBean.getId());
                        object.put("amount", partsListBean.getNumber());
                        object.put("ignore", 1);
                        jsonArray.put(object);
                    }
                } else {
                    object.put("id", partsListBean.getId());
                    object.put("amount", partsListBean.getNumber());
                    object.put("ignore", 1);
                    jsonArray.put(object);
                }
            }
            // When no part is kept, a toast is shown and no request is made.
            if (jsonArray.length() == 0) {
                ToastUtils.showLong("所选商品无库存");
                return;
            }
            presenterView.onFinish();
            LogUtils.logError(jsonArray.toString());
            GoodsRepository.getInstance().batchCart(checkStock, jsonArray, new SubmitPartsCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void loadCarTotal() {
        GoodsRepository.getInstance().getCartTotal(checkStock, new CarTotalCallback(this));
    }

    public final void searchParts(String s) {
        // TextUtils.isEmpty treats null and "" alike; both only show a toast.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showLong("请输入搜索内容");
        } else {
            presenterView.onFinish();
            // The search runs off the main thread, and PartsSearchTask posts its results back.
            ThreadPoolManager.getInstance().execute(new PartsSearchTask(this, s));
        }
    }
}
