/*
 * Drives the goods details screen. Each public method sends one GoodsRepository request for the
 * current goodsId or a given SKU, with a callback that reports back to the view. The static
 * parsers turn the sku JSON text into SKU and spec lists for GoodsDetailsCallback. createOrder
 * chains two requests: it adds to the cart and then settles. Only the first loadDetails call
 * triggers onRequestStart; later loads and several actions call onFinish before sending.
 */
package com.calverex.goodsmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.common.bean.ExtBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.bean.SpecBean;
import com.calverex.common.util.JsonUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.goodsmodule.data.GoodsRepository;
import com.calverex.goodsmodule.view.GoodsDetailsView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsView> {

    /**
     * Cleared by the first loadDetails, so switchGoods and later reloads take the onFinish branch.
     */
    private boolean firstLoad = true;

    /**
     * Replaced by switchGoods. toggleFavorite, loadDescription and loadEvaluations read it at call
     * time.
     */
    private String goodsId;

    public GoodsDetailsPresenter(GoodsDetailsView presenterView, String goodsId) {
        super(presenterView);
        this.goodsId = goodsId;
    }

    public void switchGoods(String goodsId) {
        this.goodsId = goodsId;
        // Only details and description are requested here; evaluations and favorite state are not.
        loadDetails();
        loadDescription();
    }

    public void loadDetails() {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        } else {
            presenterView.onFinish();
        }
        GoodsRepository.getInstance().getGoodsDetails(goodsId, new GoodsDetailsCallback(this));
    }

    /**
     * Expects an object whose "map" member maps SKU ids to SKU objects. Each key becomes that
     * bean's skuId, and its ext text is parsed again into an ExtBean. A missing "map" or any JSON
     * error shows a toast and returns the SKUs read so far, possibly an empty list.
     */
    static List<SkuBean> parseSkus(String skus) {
        List<SkuBean> skuBeans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(skus);
            JSONObject jsonObject2 = jsonObject.getJSONObject("map");
            JSONArray jsonArray = jsonObject2.names();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String key = jsonArray.getString(i);
                    SkuBean skuBean = JsonUtils.fromJson(jsonObject2.getJSONObject(key).toString(), SkuBean.class);
                    skuBean.setSkuId(key);
                    skuBean.setExtBean(JsonUtils.fromJson(skuBean.getExt(), ExtBean.class));
                    skuBeans.add(skuBean);
                }
            }
        } catch (JSONException e) {
            ToastUtils.showLong("解析异常");
        }
        return skuBeans;
    }

    /**
     * Reads the "spec" array, where each entry has a label and a value array of id/name pairs. A
     * spec is added only after all its values parse, so after a JSON error the list holds only the
     * complete specs before it.
     */
    static List<SpecBean> parseSpecs(String skus) {
        List<SpecBean> specBeans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(skus);
            JSONArray jsonArray = jsonObject.getJSONArray("spec");
            for (int i = 0; i < jsonArray.length(); i++) {
                SpecBean specBean = new SpecBean();
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                String label = jsonObject2.getString("label");
                specBean.setLabel(label);
                JSONArray jsonArray2 = jsonObject2.getJSONArray("value");
                List<SpecBean.ValueBean> valueBeans = new ArrayList<>();
                for (int j = 0; j < jsonArray2.length(); j++) {
                    JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                    SpecBean.ValueBean valueBean = new SpecBean.ValueBean();
                    valueBean.setId(jsonObject3.getString("id"));
                    valueBean.setName(jsonObject3.getString("name"));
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

    /**
     * All the SKUs go in one request, their ids and amounts joined with commas. Empty or null
     * input does nothing. A zero stock or zero max shows a toast and sends no request.
     */
    public void addSkusToCart(List<SkuBean> skuBeans) {
        try {
            if (skuBeans == null || skuBeans.size() == 0) {
                return;
            }
            StringBuilder ids = new StringBuilder();
            StringBuilder amounts = new StringBuilder();
            for (SkuBean skuBean : skuBeans) {
                // The check runs before each SKU is appended, so one SKU without stock at any
                // position cancels the whole batch.
                if (skuBean.getStock() == 0 || skuBean.getMax() == 0) {
                    ToastUtils.showLong("所选商品无库存");
                    return;
                }
                // A comma goes in only once the builder is non-empty. For example, ids 11 and 12
                // with numbers 2 and 1 give "11,12" and "2,1", so ids and amounts stay in the same
                // order.
                ids.append(ids.length() == 0 ? "" : ",").append(skuBean.getId());
                amounts.append(amounts.length() == 0 ? "" : ",").append(skuBean.getNumber());
            }
            presenterView.onFinish();
            GoodsRepository.getInstance().addToCart(ids.toString(), amounts.toString(), "0", new AddToCartCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one SKU by id and quantity. CreateOrderCallback then uses the returned id and skuBean's
     * sale type to request settlement.
     */
    public void createOrder(SkuBean skuBean, String skuId, String quantity) {
        presenterView.onFinish();
        GoodsRepository.getInstance().addToCart(skuId, quantity, "0", new CreateOrderCallback(this, skuBean));
    }

    public void loadRecommendGoods() {
        GoodsRepository.getInstance().getRecommendGoods(new GoodsInfoCallback(this));
    }

    public void toggleFavorite() {
        presenterView.onFinish();
        GoodsRepository.getInstance().toggleFavorite(goodsId, new FavoriteStateCallback(this));
    }

    public void loadDescription() {
        GoodsRepository.getInstance().getGoodsParams(goodsId, new DescriptionCallback(this));
    }

    public void loadEvaluations(String page) {
        presenterView.onFinish();
        GoodsRepository.getInstance().getGoodsComments(goodsId, page, new EvaluateCallback(this));
    }

    public void receiveCoupon(int couponId) {
        presenterView.onFinish();
        // The response is handled by RemoveSkuCallback, which only calls showEmpty on success.
        GoodsRepository.getInstance().receiveCoupon(couponId, new RemoveSkuCallback(this));
    }

    public void loadCartTotal() {
        presenterView.onFinish();
        GoodsRepository.getInstance().getCartTotal(true, new CartTotalCallback(this));
    }
}
