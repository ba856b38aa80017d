/*
 * Keeps one shared GoodsRepository that turns goods, cart, coupon, flash sale, message and share
 * requests into GoodsService calls enqueued asynchronously with endpoint-specific Retrofit
 * callbacks. Callbacks such as CartAddCallback keep the caller's NetworkCallback. On a reply they
 * pass response.body() to the inherited static handleResponse, and on a transport failure they
 * call notifyFailure, which forwards to onNetworkError. Methods that pick an endpoint from an int
 * or boolean build the Call first. An int that matches no case skips the request and reports
 * through onNetworkError at once. The instance and its service are shared state that onInit
 * rebuilds.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.base.ResponseHandler;
import com.calverex.common.bean.CouponBean;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.GoodsEvaluateBean;
import com.calverex.common.bean.ParamsBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.bean.StateBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.network.NetworkClient;
import com.calverex.goodsmodule.data.bean.CarTotalBean;
import com.calverex.goodsmodule.data.bean.CategoryBean;
import com.calverex.common.bean.CommentBean;
import com.calverex.goodsmodule.data.bean.FlashSaleTitleBean;
import com.calverex.goodsmodule.data.bean.GoodsBean;
import com.calverex.goodsmodule.data.bean.GoodsHomeBean;
import com.calverex.goodsmodule.data.bean.GoodsPartsBean;
import com.calverex.goodsmodule.data.bean.GoodsShareBean;
import com.calverex.common.bean.IdBean;

import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;

public final class GoodsRepository extends ResponseHandler {

    /**
     * Retrofit implementation of GoodsService that every request method below calls; it is set
     * only in the constructor.
     */
    private GoodsService service;
    /**
     * Shared object returned by getInstance; onInit replaces it.
     */
    private static GoodsRepository instance;

    // 供同包的回调类访问受保护的错误处理
    static void notifyFailure(NetworkCallback callback) {
        onNetworkError(callback);
    }

    private GoodsRepository() {
        // The service is made from NetworkClient's shared instance at construction time, so a
        // rebuilt repository picks up whatever NetworkClient holds at that moment.
        service = NetworkClient.getInstance().create(GoodsService.class);
    }

    public static GoodsRepository getInstance() {
        // Created lazily on the first call; later calls return the same object until onInit clears
        // the field.
        if (instance == null) {
            instance = new GoodsRepository();
        }
        return instance;
    }

    @Override
    protected final void onInit() {
        // Clearing first is required: without it getInstance would return the old object instead
        // of building a new one with a fresh service.
        instance = null;
        getInstance();
    }

    // 通过搜索/筛选获取商品列表
    public final void searchGoods(
            String keyword, String orderBy, String orderSort, String brand, String cat,
            String attrs, String gift, String page, String tab, NetworkCallback<GoodsBean> callback) {
        // Arguments go by position into GoodsService.searchGoods, so brand fills the bid field,
        // cat fills cid and gift fills coupon, as its @Field keys show.
        service.searchGoods(keyword, orderBy, orderSort, brand, cat, attrs, gift, page, tab)
                .enqueue(new GoodsListCallback(this, callback));
    }

    // 获取商品主页
    public final void getGoodsDetails(String goodsId, NetworkCallback<GoodsDetailsBean> callback) {
        service.getGoodsDetails(goodsId).enqueue(new GoodsDetailsCallback(this, callback));
    }

    // 批量添加购物车
    public final void batchCart(boolean isCart, JSONArray array, NetworkCallback<IdBean> callback) {
        // true posts the batch to api/cart/batch and false posts it to api/tradition/cartStore;
        // both reply with an IdBean.
        Call<BaseBean<IdBean>> call = isCart ? service.addCartBatch(array) : service.storeTraditionCart(array);
        call.enqueue(new IdCallback(this, callback));
    }

    // 获取首页商品推荐
    public final void getRecommendGoods(NetworkCallback<GoodsBean> callback) {
        service.getRecommendGoods().enqueue(new GoodsCallback(this, callback));
    }

    // 获取生活广场商品
    public final void getRecommendPage(String page, NetworkCallback<CommentBean> callback) {
        // Uses the same api/lists/recommend path as getRecommendGoods, but adds a page field and
        // parses the payload as CommentBean.
        service.getRecommendPage(page).enqueue(new CommentCallback(this, callback));
    }

    // 控制商品收藏
    public final void toggleFavorite(String goodsId, NetworkCallback<StateBean> callback) {
        service.toggleFavorite(goodsId).enqueue(new StateCallback(this, callback));
    }

    // 获取商品规格
    public final void getGoodsParams(String goodsId, NetworkCallback<ParamsBean> callback) {
        service.getGoodsParams(goodsId).enqueue(new ParamsCallback(this, callback));
    }

    // 获取商品分类名和品牌名
    public final void getCategoryAttributes(NetworkCallback<List<CategoryBean>> callback) {
        service.getCategoryAttributes().enqueue(new CategoryListCallback(this, callback));
    }

    // 获取商品评论
    public final void getGoodsComments(String goodsId, String page, NetworkCallback<GoodsEvaluateBean> callback) {
        service.getGoodsComment(goodsId, page).enqueue(new GoodsEvaluateCallback(this, callback));
    }

    // 获取商城首页
    public final void getHomeMain(NetworkCallback<GoodsHomeBean> callback) {
        service.getHomeMain().enqueue(new GoodsHomeSecondCallback(this, callback));
    }

    // 添加至购物车
    public final void addToCart(String goodsId, String amount, String now, NetworkCallback<IdBean> callback) {
        service.addToCart(goodsId, amount, now).enqueue(new CartAddCallback(this, callback));
    }

    // 获取购物车结算页数据
    public final void getSettlement(String ids, NetworkCallback<SettleBean> callback) {
        service.getSettlement(ids).enqueue(new SettlementCallback(this, callback));
    }

    // 获取商品详情结算页数据
    public final void getPreSettlement(String preGoods, NetworkCallback<SettleBean> callback) {
        service.getPreSettlement(preGoods).enqueue(new PreSettlementCallback(this, callback));
    }

    // 获取预约/预售/清仓商品
    public final void getGoodsByType(int type, String by, String sort, String bid, String cid, String attrs, String page, NetworkCallback<GoodsBean> callback) {
        Call<BaseBean<GoodsBean>> call = null;
        // Only 2, 3 and 4 map to an endpoint: presell, reservation and clear stock. For example,
        // type 3 queries api/lists/reservation, while type 1 or 5 matches no case and leaves call
        // null.
        switch (type) {
            case 2:
                call = service.getPresellList(by, sort, bid, cid, attrs, page);
                break;

            case 3:
                call = service.getReservationList(by, sort, bid, cid, attrs, page);
                break;

            case 4:
                call = service.getClearStockList(by, sort, bid, cid, attrs, page);
                break;
        }

        if (call == null) {
            // An unmatched type reports straight to the callback, synchronously on the calling
            // thread, and no request is made.
            onNetworkError(callback);
        } else {
            call.enqueue(new GoodsTypedCallback(this, callback));
        }
    }

    // 获取闪购/限时促销模块标题
    public final void getFlashSaleInfo(int type, String titleId, NetworkCallback<FlashSaleTitleBean> callback) {
        Call<BaseBean<FlashSaleTitleBean>> call = null;
        // 1 selects the flash sale title and 2 the long sale title; any other value keeps call
        // null and takes the error branch below.
        switch (type) {
            case 1:
                call = service.getFlashSaleInfo(titleId);
                break;
            case 2:
                call = service.getLongSaleInfo(titleId);
                break;
        }

        if (call == null) {
            onNetworkError(callback);
        } else {
            call.enqueue(new FlashSaleTitleCallback(this, callback));
        }
    }

    // 获取闪购商品
    public final void getFlashSaleList(String titleId, String page, NetworkCallback<GoodsBean> callback) {
        service.getFlashSaleList(titleId, page).enqueue(new FlashSaleListCallback(this, callback));
    }

    // 获取限时促销商品
    public final void getLongSaleList(String titleId, String page, NetworkCallback<GoodsBean> callback) {
        service.getLongSaleList(titleId, page).enqueue(new LongSaleListCallback(this, callback));
    }

    // 查看优惠券列表
    public final void getCoupons(String page, NetworkCallback<CouponBean> callback) {
        service.getCoupons(page).enqueue(new CouponListCallback(this, callback));
    }

    // 用户领取优惠券
    public final void receiveCoupon(int id, NetworkCallback<String> callback) {
        // The coupon id is an int here, sent as a form field by GoodsService, and the reply
        // payload is a plain String.
        service.receiveCoupon(id).enqueue(new ReceiveCouponCallback(this, callback));
    }

    // 获取专题主页
    public final void getSpecialHome(String page, NetworkCallback<GoodsHomeBean> callback) {
        service.getSpecialHome(page).enqueue(new GoodsHomeCallback(this, callback));
    }

    // 获取消息列表
    public final void getMessageList(int page, NetworkCallback<MessageBean> callback) {
        service.getMessageList(page).enqueue(new MessageCallback(this, callback));
    }

    // 获取分享配置
    public final void getShareSite(NetworkCallback<GoodsShareBean> callback) {
        service.getShareSite().enqueue(new GoodsShareCallback(this, callback));
    }

    // 获取购物车订单总数
    public final void getCartTotal(boolean isCart, final NetworkCallback<CarTotalBean> callback) {
        Call<BaseBean<CarTotalBean>> call;
        // true reads api/cart/total and false reads api/tradition/cartTotal; both decode to
        // CarTotalBean, so one callback type serves both.
        if (isCart) {
            call = service.getCartTotal();
        } else {
            call = service.getTraditionCartTotal();
        }
        call.enqueue(new CarTotalCallback(this, callback));
    }

    // 购物车商品搭配优惠
    public final void getFittingParts(boolean isCart, String goodsId, final NetworkCallback<GoodsPartsBean> callback) {
        Call<BaseBean<GoodsPartsBean>> call;
        // The same choice between cart kinds as getCartTotal: api/orders/fitting for true,
        // api/tradition/ordersFitting for false.
        if (isCart) {
            call = service.getFittingParts(goodsId);
        } else {
            call = service.getTraditionFittingParts(goodsId);
        }
        call.enqueue(new GoodsPartsCallback(this, callback));
    }

}
