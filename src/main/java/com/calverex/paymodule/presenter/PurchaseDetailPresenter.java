/*
 * Loads the details of one item of goods and adds chosen SKUs to the cart. loadDetail hands the
 * response to PurchaseDetailCallback, which calls the two static parsers here to split the skus
 * JSON into SkuBean and SpecBean lists. submitSkus sends the chosen SKUs through storeCartBatch
 * with PurchaseSubmitCallback.
 */
package com.calverex.paymodule.presenter;

import com.calverex.common.bean.ExtBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.SpecBean;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.JsonUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.paymodule.data.PurchaseRepository;
import com.calverex.paymodule.view.purchase.PurchaseDetailView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**商品详情*/
public final class PurchaseDetailPresenter extends BasePresenter<PurchaseDetailView> {

    private String purchaseId;
    private boolean firstLoad = true;

    public PurchaseDetailPresenter(PurchaseDetailView presenterView, String purchaseId) {
        super(presenterView);
        this.purchaseId = purchaseId;
    }

    public void loadDetail(String id) {
        // The first load signals onRequestStart; later reloads call onFinish instead.
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        } else {
            presenterView.onFinish();
        }
        PurchaseRepository.getInstance().loadPurchaseDetail(id, new PurchaseDetailCallback(this));
    }

    /**
     * Expects an object with a "map" object keyed by SKU id. Each value is read into a SkuBean
     * through JsonUtils and gets its key as skuId, and its ext string is read into an ExtBean. An
     * empty map makes names() return null, which gives an empty list. On a JSONException a toast
     * is shown and the SKUs read so far are returned.
     */
    static List<SkuBean> parseSkus(String jsonString) {
        List<SkuBean> skuBeans = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(jsonString);
            JSONObject map = object.getJSONObject("map");
            JSONArray names = map.names();
            if (null != names) {
                for (int i = 0; i < names.length(); i++) {
                    String name = names.getString(i);
                    SkuBean skuBean = (SkuBean) JsonUtils.fromJson(map.getJSONObject(name).toString(), SkuBean.class);
                    skuBean.setSkuId(name);
                    ExtBean extBean = (ExtBean) JsonUtils.fromJson(skuBean.getExt(), ExtBean.class);
                    skuBean.setExtBean(extBean);
                    skuBeans.add(skuBean);
                }
            }
        } catch (JSONException e) {
            ToastUtils.showLong("解析异常");
        }
        return skuBeans;
    }

    /**
     * Expects a "spec" array of objects, each with a label and a value array of id/name pairs. For
     * example, {"spec":[{"label":"Color","value":[{"id":"1","name":"Red"}]}]} yields one SpecBean
     * labelled Color with one value. A JSONException shows a toast and returns the groups finished
     * before it, dropping the group being read.
     */
    static List<SpecBean> parseSpecs(String jsonString) {
        List<SpecBean> specBeans = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(jsonString);
            JSONArray spec = object.getJSONArray("spec");
            for (int i = 0; i < spec.length(); i++) {
                SpecBean specBean = new SpecBean();
                JSONObject item = spec.getJSONObject(i);
                specBean.setLabel(item.getString("label"));
                JSONArray value = item.getJSONArray("value");
                List<SpecBean.ValueBean> valueBeans = new ArrayList<>();
                for (int j = 0; j < value.length(); j++) {
                    JSONObject val = value.getJSONObject(j);
                    SpecBean.ValueBean valueBean = new SpecBean.ValueBean();
                    valueBean.setId(val.getString("id"));
                    valueBean.setName(val.getString("name"));
                    valueBeans.add(valueBean);
                }
                specBean.setValue(valueBeans);
                specBeans.add(specBean);
            }
        } catch (JSONException e) {
            ToastUtils.showLong("spec解析异常");
        }
        return specBeans;
    }

    public void submitSkus(ArrayList<SkuBean> sels) {
        // Each SKU becomes an id/amount pair, using its chosen number as the amount. Unlike
        // GoodsFilterPresenter.submitGoods there is no stock check, and an empty list still sends
        // an empty batch. A JSON error is reported to the view through onError with code -1.
        try {
            JSONArray skus = new JSONArray();
            for (SkuBean skuBean : sels) {
                JSONObject object = new JSONObject();
                object.put("id", skuBean.getId());
                object.put("amount", skuBean.getNumber());
                skus.put(object);
            }
            presenterView.onFinish();
            PurchaseRepository.getInstance()
                    .storeCartBatch(skus, new PurchaseSubmitCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            presenterView.onError("操作失败", -1);
        }
    }
}
