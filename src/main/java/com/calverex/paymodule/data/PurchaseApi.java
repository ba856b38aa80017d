package com.calverex.paymodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CommentBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.paymodule.data.bean.CarBean;
import com.calverex.paymodule.data.bean.GenerateOrderBean;
import com.calverex.paymodule.data.bean.GeneratePurchaseOrderBean;
import com.calverex.paymodule.data.bean.GoodsFilterBean;
import com.calverex.paymodule.data.bean.OfflineBean;
import com.calverex.paymodule.data.bean.PurchaseDetailBean;
import com.calverex.paymodule.data.bean.PurchaseGoodsBean;
import com.calverex.paymodule.data.bean.PurchaseListBean;
import com.calverex.paymodule.data.bean.PurchaseSettleBean;
import com.calverex.paymodule.data.bean.StockWaringBean;
import com.calverex.paymodule.data.bean.TotalBean;
import com.calverex.paymodule.data.bean.WareHouseBean;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 补货与进货相关接口。
 */
public interface PurchaseApi {
 // ==================================================
 // 统一购物车与批发购物车
 // ==================================================

 /** 获取补货购物车 */
@POST("api/cart/list")
 Call<BaseBean<CarBean>> fetchCart();

 /** 补货购物车加减或设定数量 */
 @FormUrlEncoded
@POST("api/cart/store")
 Call<BaseBean<String>> storeCart(@Field("id") String goodsId, @Field("amount") int amount);

 /** 批发购物车批量加减或设定数量 */
 @FormUrlEncoded
@POST("api/tradition/cartStore")
 Call<BaseBean<String>> storeCartBatch(@Field("batch") JSONArray batch);

 /** 批发购物车获取总数与总金额 */
@POST("api/tradition/cartTotal")
 Call<BaseBean<TotalBean>> fetchCartTotal();

 /** 批发购物车列表 */
@POST("api/tradition/cartList")
 Call<BaseBean<PurchaseListBean>> fetchPurchaseCart();

 /** 批发购物车删除 */
 @FormUrlEncoded
@POST("api/tradition/cartDelete")
 Call<BaseBean<String>> deletePurchaseCart(@Field("ids") String ids);

 /** 批发购物车结算 */
 @FormUrlEncoded
@POST("api/tradition/cartSettlement")
 Call<BaseBean<PurchaseSettleBean>> settlePurchaseCart(@Field("ids") String ids);

 /** 添加或取消收藏商品 */
 @FormUrlEncoded
@POST("api/favorite/toggleGoods")
 Call<BaseBean<String>> toggleFavorite(@Field("id") String goodsId);

 // ==================================================
 // 订单相关
 // ==================================================

 /** 通过购物车 id 生成订单 */
 @FormUrlEncoded
@POST("api/cart/preAfterOrder")
 Call<BaseBean<GenerateOrderBean>> preOrder(@Field("id") String cartId,
                                           @Field("postscript") String postscript,
                                           @Field("codes") String codes,
                                           @Field("subsidy") String subsidy);

 /** 直接生成订单 */
 @FormUrlEncoded
@POST("api/cart/addOrder")
 Call<BaseBean<GenerateOrderBean>> createOrder(@Field("ids") StringBuilder cartIds,
                                              @Field("addr") String address,
                                              @Field("postscript") String postscript,
                                              @Field("shipid") String shipId,
                                              @Field("shiptype") String shipType,
                                              @Field("codes") String codes,
                                              @Field("subsidy") String subsidy,
                                              @Field("install") String codeInstall);

 /** 创建补货订单 */
 @FormUrlEncoded
@POST("api/tradition/cartOrders")
 Call<BaseBean<GeneratePurchaseOrderBean>> createPurchaseOrder(@Field("ids") String cartIds,
                                                              @Field("addr") String address,
                                                              @Field("shiptype") String shipType,
                                                              @Field("shipid") String shipId,
                                                              @Field("postscript") String postscript,
                                                              @Field("subsidy") String subsidy,
                                                              @Field("install") String install);

 // ==================================================
 // 支付相关
 // ==================================================

 /** 获取待支付订单信息 */
 @FormUrlEncoded
@POST("api/payment/orders")
 Call<BaseBean<PayDataBean>> fetchPaymentOrders(@Field("tradeId") String tradeId);

 /** 提交支付密码 */
 @FormUrlEncoded
@POST("api/payment/password")
 Call<BaseBean<String>> submitPaymentPassword(@Field("tradeId") String tradeId,
                                             @Field("password") String password);

 /** 线下支付 */
 @FormUrlEncoded
@POST("api/payment/offlinePay")
 Call<BaseBean<OfflineBean>> payOffline(@Field("tradeId") String tradeId);

 // ==================================================
 // 商品与分类
 // ==================================================

 /** 获取商品列表 */
 @FormUrlEncoded
@POST("api/tradition/goodsList")
 Call<BaseBean<PurchaseGoodsBean>> fetchGoodsList(@Field("kw") String keyword,
                                                 @Field("category") String categoryId,
                                                 @Field("by") String orderBy,
                                                 @Field("sort") String sort,
                                                 @Field("id") String warehouseId,
                                                 @Field("page") int page);

 /** 获取商品详情 */
 @FormUrlEncoded
@POST("api/tradition/goodsDetail")
 Call<BaseBean<PurchaseDetailBean>> fetchGoodsDetail(@Field("id") String id);

 /** 获取商品分类 */
@POST("api/category/list")
 Call<BaseBean<GoodsFilterBean>> fetchCategories();

 // ==================================================
 // 活动、结算与辅助信息
 // ==================================================

 /** 获取推荐列表 */
 @FormUrlEncoded
@POST("api/lists/recommend")
 Call<BaseBean<CommentBean>> fetchRecommend(@Field("page") int page);

 /** 生成结算数据 */
 @FormUrlEncoded
@POST("api/cart/settlement")
 Call<BaseBean<SettleBean>> settleCart(@Field("ids") String cartIds);

 /** 获取仓库列表 */
 @FormUrlEncoded
@POST("api/tradition/warehouseList")
 Call<BaseBean<WareHouseBean>> fetchWarehouseList(@Field("page") int page,
                                                 @Field("by") String orderBy,
                                                 @Field("sort") String sort,
                                                 @Field("category") String categoryId,
                                                 @Field("kw") String keyword,
                                                 @Field("warning") String warning);

 /** 获取预警阈值 */
@POST("api/user/getWarning")
 Call<BaseBean<StockWaringBean>> fetchStockWarning();

 /** 保存预警阈值 */
 @FormUrlEncoded
@POST("api/user/saveWarning")
 Call<BaseBean<String>> saveWarning(@Field("warning") String warning);

 /** 删除购物车 */
 @FormUrlEncoded
@POST("api/cart/delete")
 Call<BaseBean<String>> deleteCart(@Field("ids") String cartIds);
}
