/*
 * Declares the goods module's HTTP endpoints for Retrofit, which generates the implementation that
 * GoodsRepository holds. Every method is a POST to a relative path and returns an unexecuted Call,
 * which the repository enqueues with a matching callback. The reply is decoded into a BaseBean
 * wrapping the named payload type. Methods that take arguments are @FormUrlEncoded and send each
 * argument as a form field under its @Field key. The key, not the Java parameter name, is what the
 * server receives.
 */
package com.calverex.goodsmodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CouponBean;
import com.calverex.common.bean.GoodsDetailsBean;
import com.calverex.common.bean.GoodsEvaluateBean;
import com.calverex.common.bean.ParamsBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.bean.StateBean;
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
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Several keys differ from the parameter names. searchGoods sends categoryId as bid and brandId as
 * cid, so the repository's brand and cat values end up in bid and cid. getLongSaleInfo sends its
 * id as ids, while getFlashSaleInfo uses id. getSpecialHome sends page under id, getPreSettlement
 * sends preGoods under ids, and both batch methods post their JSONArray under batch.
 */
public interface GoodsService {

    @POST("api/index/main")
    Call<BaseBean<GoodsHomeBean>> getHomeMain();

    /**
     * The goods id travels as a String under the key id here, and likewise in getGoodsParams,
     * getGoodsComment, getFittingParts, getTraditionFittingParts and toggleFavorite.
     */
    @FormUrlEncoded
    @POST("api/goods/index")
    Call<BaseBean<GoodsDetailsBean>> getGoodsDetails(
            @Field("id") String goodsId
    );

    /* 根据商品id获取规格参数 */
    @FormUrlEncoded
    @POST("api/goods/describe")
    Call<BaseBean<ParamsBean>> getGoodsParams(
            @Field("id") String goodsId
    );

    /* 获取商品评价列表 */
    @FormUrlEncoded
    @POST("api/goods/comment")
    Call<BaseBean<GoodsEvaluateBean>> getGoodsComment(
            @Field("id") String goodsId,
            @Field("page") String page
    );

    /* 获取商品分类和品牌 */
    @POST("api/category/attributes")
    Call<BaseBean<List<CategoryBean>>> getCategoryAttributes();

    /* 添加商品到购物车 */
    @FormUrlEncoded
    @POST("api/cart/add")
    Call<BaseBean<IdBean>> addToCart(
            @Field("id") String id,
            @Field("amount") String amount,
            @Field("now") String now
    );

    /* 获取购物车商品总数 */
    @POST("api/cart/total")
    Call<BaseBean<CarTotalBean>> getCartTotal();

    // 获取传统购物车订单总数
    @POST("api/tradition/cartTotal")
    Call<BaseBean<CarTotalBean>> getTraditionCartTotal();

    // 购物车商品结算
    @FormUrlEncoded
    @POST("api/cart/settlement")
    Call<BaseBean<SettleBean>> getSettlement(
            @Field("ids") String ids
    );

    // 立即购买（商品）结算
    @FormUrlEncoded
    @POST("api/cart/preSettlement")
    Call<BaseBean<SettleBean>> getPreSettlement(
            @Field("ids") String preGoods
    );

    // 购物车商品搭配优惠
    @FormUrlEncoded
    @POST("api/orders/fitting")
    Call<BaseBean<GoodsPartsBean>> getFittingParts(
            @Field("id") String goodsId
    );

    // 传统购物车商品搭配优惠
    @FormUrlEncoded
    @POST("api/tradition/ordersFitting")
    Call<BaseBean<GoodsPartsBean>> getTraditionFittingParts(
            @Field("id") String goodsId
    );

    // 批量加入传统购物车
    @FormUrlEncoded
    @POST("api/tradition/cartStore")
    Call<BaseBean<IdBean>> storeTraditionCart(
            @Field("batch") JSONArray array
    );

    // 批量添加购物车
    @FormUrlEncoded
    @POST("api/cart/batch")
    Call<BaseBean<IdBean>> addCartBatch(
            @Field("batch") JSONArray array
    );

    // 获取首页推荐
    @POST("api/lists/recommend")
    Call<BaseBean<GoodsBean>> getRecommendGoods();

    // 获取预售商品列表
    @FormUrlEncoded
    @POST("api/lists/presell")
    Call<BaseBean<GoodsBean>> getPresellList(
            @Field("by") String by,
            @Field("sort") String sort,
            @Field("bid") String bid,
            @Field("cid") String cid,
            @Field("attrs") String attrs,
            @Field("page") String page
    );

    // 获取预约商品列表
    @FormUrlEncoded
    @POST("api/lists/reservation")
    Call<BaseBean<GoodsBean>> getReservationList(
            @Field("by") String by,
            @Field("sort") String sort,
            @Field("bid") String bid,
            @Field("cid") String cid,
            @Field("attrs") String attrs,
            @Field("page") String page
    );

    // 获取清仓商品列表
    @FormUrlEncoded
    @POST("api/lists/clearStock")
    Call<BaseBean<GoodsBean>> getClearStockList(
            @Field("by") String by,
            @Field("sort") String sort,
            @Field("bid") String bid,
            @Field("cid") String cid,
            @Field("attrs") String attrs,
            @Field("page") String page
    );

    /* 根据标题ID获取当前闪购的主标题 */
    @FormUrlEncoded
    @POST("api/lists/fsInfo")
    Call<BaseBean<FlashSaleTitleBean>> getFlashSaleInfo(
            @Field("id") String id
    );

    /* 根据标题ID获取当前常销的闪购主标题 */
    @FormUrlEncoded
    @POST("api/lists/lsInfo")
    Call<BaseBean<FlashSaleTitleBean>> getLongSaleInfo(
            @Field("ids") String id
    );

    /* 获取特定主标题下的闪购商品 */
    @FormUrlEncoded
    @POST("api/lists/flashSale")
    Call<BaseBean<GoodsBean>> getFlashSaleList(
            @Field("id") String id,
            @Field("page") String page
    );

    /* 获取某个常销主标题下的商品列表 */
    @FormUrlEncoded
    @POST("api/lists/longSale")
    Call<BaseBean<GoodsBean>> getLongSaleList(
            @Field("id") String id,
            @Field("page") String page
    );

    /* 获取优惠券列表 */
    @FormUrlEncoded
    @POST("api/coupon/index")
    Call<BaseBean<CouponBean>> getCoupons(
            @Field("page") String page
    );

    /**
     * Unlike most methods, the id is an int; Retrofit writes it as its decimal text in the form
     * body, as it does for getMessageList's int page. The payload type is a bare String rather
     * than a bean.
     */
    @FormUrlEncoded
    @POST("api/coupon/receive")
    Call<BaseBean<String>> receiveCoupon(
            @Field("id") int id
    );

    /* 获取专题主页数据 */
    @FormUrlEncoded
    @POST("api/index/special")
    Call<BaseBean<GoodsHomeBean>> getSpecialHome(
            @Field("id") String page
    );

    /* 获取关键字搜索商品列表（品牌、分类筛选等） */
    @FormUrlEncoded
    @POST("api/lists/search")
    Call<BaseBean<GoodsBean>> searchGoods(
            @Field("kw") String keyword,
            @Field("by") String by,
            @Field("sort") String sort,
            @Field("bid") String categoryId,
            @Field("cid") String brandId,
            @Field("attrs") String attrs,
            @Field("coupon") String coupon,
            @Field("page") String page,
            @Field("tab") String tab
    );

    /* 获取用户的消息列表 */
    @FormUrlEncoded
    @POST("api/message/list")
    Call<BaseBean<MessageBean>> getMessageList(
            @Field("page") int page
    );

    /* 控制商品收藏 */
    @FormUrlEncoded
    @POST("api/favorite/toggleGoods")
    Call<BaseBean<StateBean>> toggleFavorite(
            @Field("id") String goodsId
    );

    @POST("api/share/site")
    Call<BaseBean<GoodsShareBean>> getShareSite();

    // 获取广场商品
    @FormUrlEncoded
    @POST("api/lists/recommend")
    Call<BaseBean<CommentBean>> getRecommendPage(
            @Field("page") String page
    );

}
