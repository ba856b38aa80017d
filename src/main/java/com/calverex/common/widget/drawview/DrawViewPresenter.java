/*
 * Turns view requests into ShopRepository calls and routes each reply back through a small
 * callback class that holds this presenter and reads its presenterView. Two loads chain: the scene
 * and lamp category callbacks start loadScens or loadLamps for the first child before the view
 * gets the categories. parseSkus is a static helper that GoodsDetailsCallback shares, and
 * submitSkuList serialises the cart before sending it.
 */
package com.calverex.common.widget.drawview;

import com.calverex.common.R;
import com.calverex.common.api.ShopRepository;
import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.bean.ExtBean;
import com.calverex.common.bean.SkuBean;
import com.calverex.common.util.JsonUtils;
import com.calverex.common.util.LogUtils;
import com.calverex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the drawing view: each load call tells the view that a request starts, then hands
 * a repository request to a callback that reports back to the same view.
 */
public final class DrawViewPresenter extends BasePresenter<DrawViewContract> {
    public DrawViewPresenter(DrawViewContract view) {
        super(view);
    }

    public final void loadScenCategories() {
        // onRequestStart is called before every request, so the view shows its busy state until
        // the reply arrives.
        presenterView.onRequestStart();
        ShopRepository.getInstance().fetchCategories(new ScenCategoryCallback(this));
    }

    /**
     * The page number is passed through untouched; ScenCategoryCallback's automatic first load
     * uses page 1.
     */
    public final void loadScens(String categoryId, int requestPage) {
        presenterView.onRequestStart();
        ShopRepository.getInstance().fetchScenes(categoryId, requestPage, new ScenCallback(this));
    }

    public final void loadLampCategories() {
        presenterView.onRequestStart();
        ShopRepository.getInstance().fetchAttributes(new LampCategoryCallback(this));
    }

    /**
     * q is a free-text filter; the automatic first load from LampCategoryCallback passes an empty
     * string and page 1.
     */
    public final void loadLamps(String categoryId, int requestPage, String q) {
        presenterView.onRequestStart();
        ShopRepository.getInstance().searchLamps(categoryId, requestPage, q, new LampCallback(this));
    }

    public final void loadGoodsDetails(String i) {
        presenterView.onRequestStart();
        ShopRepository.getInstance().fetchGoods(i, new GoodsDetailsCallback(this));
    }

    /**
     * Reads the JSON as an object whose "map" member is keyed by SKU id. Each entry becomes a
     * SkuBean, takes its key as skuId, and has its ext string parsed into an ExtBean. It never
     * returns null: on a JSONException it shows a toast and returns the SKUs read so far, which is
     * an empty list if "map" is missing. For example, {"map":{"a1":{...},"b2":{...}}} yields two
     * beans with skuIds a1 and b2, in the order the JSON library lists the keys.
     */
    static List<SkuBean> parseSkus(String data) {
        ExtBean eb;
        List<SkuBean> ldata = new ArrayList<>();
        try {
            JSONObject jData = new JSONObject(data).getJSONObject("map");
            JSONArray names = jData.names();
            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    String id = names.getString(i);
                    String o = jData.getJSONObject(id).toString();
                    SkuBean s = JsonUtils.fromJson(o, SkuBean.class);
                    s.setSkuId(id);
                    eb = JsonUtils.fromJson(s.getExt(), ExtBean.class);
                    s.setExtBean(eb);
                    ldata.add(s);
                }
            }
        } catch (JSONException e) {
            ToastUtils.showLong("解析异常");
        }
        return ldata;
    }

    /**
     * An empty list is rejected with a toast before onRequestStart, so the view never enters its
     * busy state for it. Otherwise each SKU becomes {"id": id, "amount": number}; two SKUs 7 and 9
     * with numbers 1 and 3 give [{"id":7,"amount":1},{"id":9,"amount":3}]. If building the array
     * throws, the view gets onError with type -1 and no request is sent.
     */
    public final void submitSkuList(List<SkuBean> ldata) {
        if (ldata.size() == 0) {
            ToastUtils.showLong(App.getStringRes(R.string.please_add_the_goods_first));
            return;
        }
        presenterView.onRequestStart();
        try {
            JSONObject jsonObject;
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < ldata.size(); i++) {
                SkuBean skuBean = ldata.get(i);
                jsonObject = new JSONObject();
                jsonObject.put("id", skuBean.getId());
                jsonObject.put("amount", skuBean.getNumber());
                jsonArray.put(jsonObject);
            }
            LogUtils.logError(jsonArray.toString());
            // IdCallback only reports success or the error; it does not read the reply body.
            ShopRepository.getInstance().batchCart(jsonArray, new IdCallback(this));
        } catch (JSONException e) {
            presenterView.onError("数据异常", -1);
        }
    }

    /**
     * The reply reaches the view's showState through StateCallback.
     */
    public final void toggleFavorite(String goodsId) {
        presenterView.onRequestStart();
        ShopRepository.getInstance().toggleFavorite(goodsId, new StateCallback(this));
    }
}
