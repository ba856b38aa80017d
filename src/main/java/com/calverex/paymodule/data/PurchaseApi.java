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

import retrofit2.b_2;
import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.o;

/**
 * 补货与进货相关接口。
 */
public interface PurchaseApi {
 // ==================================================
 // 统一购物车与批发购物车
 // ==================================================

 /** 获取补货购物车 */
@o(a = "api/cart/list")
 b_2<BaseBean<CarBean>> fetchCart();

 /** 补货购物车加减或设定数量 */
 @e
@o(a = "api/cart/store")
 b_2<BaseBean<String>> storeCart(@c(a = "id") String goodsId, @c(a = "amount") int amount);

 /** 批发购物车批量加减或设定数量 */
 @e
@o(a = "api/tradition/cartStore")
 b_2<BaseBean<String>> storeCartBatch(@c(a = "batch") JSONArray batch);

 /** 批发购物车获取总数与总金额 */
@o(a = "api/tradition/cartTotal")
 b_2<BaseBean<TotalBean>> fetchCartTotal();

 /** 批发购物车列表 */
@o(a = "api/tradition/cartList")
 b_2<BaseBean<PurchaseListBean>> fetchPurchaseCart();

 /** 批发购物车删除 */
 @e
@o(a = "api/tradition/cartDelete")
 b_2<BaseBean<String>> deletePurchaseCart(@c(a = "ids") String ids);

 /** 批发购物车结算 */
 @e
@o(a = "api/tradition/cartSettlement")
 b_2<BaseBean<PurchaseSettleBean>> settlePurchaseCart(@c(a = "ids") String ids);

 /** 添加或取消收藏商品 */
 @e
@o(a = "api/favorite/toggleGoods")
 b_2<BaseBean<String>> toggleFavorite(@c(a = "id") String goodsId);

 // ==================================================
 // 订单相关
 // ==================================================

 /** 通过购物车 id 生成订单 */
 @e
@o(a = "api/cart/preAfterOrder")
 b_2<BaseBean<GenerateOrderBean>> preOrder(@c(a = "id") String cartId,
                                           @c(a = "postscript") String postscript,
                                           @c(a = "codes") String codes,
                                           @c(a = "subsidy") String subsidy);

 /** 直接生成订单 */
 @e
@o(a = "api/cart/addOrder")
 b_2<BaseBean<GenerateOrderBean>> createOrder(@c(a = "ids") StringBuilder cartIds,
                                              @c(a = "addr") String address,
                                              @c(a = "postscript") String postscript,
                                              @c(a = "shipid") String shipId,
                                              @c(a = "shiptype") String shipType,
                                              @c(a = "codes") String codes,
                                              @c(a = "subsidy") String subsidy,
                                              @c(a = "install") String codeInstall);

 /** 创建补货订单 */
 @e
@o(a = "api/tradition/cartOrders")
 b_2<BaseBean<GeneratePurchaseOrderBean>> createPurchaseOrder(@c(a = "ids") String cartIds,
                                                              @c(a = "addr") String address,
                                                              @c(a = "shiptype") String shipType,
                                                              @c(a = "shipid") String shipId,
                                                              @c(a = "postscript") String postscript,
                                                              @c(a = "subsidy") String subsidy,
                                                              @c(a = "install") String install);

 // ==================================================
 // 支付相关
 // ==================================================

 /** 获取待支付订单信息 */
 @e
@o(a = "api/payment/orders")
 b_2<BaseBean<PayDataBean>> fetchPaymentOrders(@c(a = "tradeId") String tradeId);

 /** 提交支付密码 */
 @e
@o(a = "api/payment/password")
 b_2<BaseBean<String>> submitPaymentPassword(@c(a = "tradeId") String tradeId,
                                             @c(a = "password") String password);

 /** 线下支付 */
 @e
@o(a = "api/payment/offlinePay")
 b_2<BaseBean<OfflineBean>> payOffline(@c(a = "tradeId") String tradeId);

 // ==================================================
 // 商品与分类
 // ==================================================

 /** 获取商品列表 */
 @e
@o(a = "api/tradition/goodsList")
 b_2<BaseBean<PurchaseGoodsBean>> fetchGoodsList(@c(a = "kw") String keyword,
                                                 @c(a = "category") String categoryId,
                                                 @c(a = "by") String orderBy,
                                                 @c(a = "sort") String sort,
                                                 @c(a = "id") String warehouseId,
                                                 @c(a = "page") int page);

 /** 获取商品详情 */
 @e
@o(a = "api/tradition/goodsDetail")
 b_2<BaseBean<PurchaseDetailBean>> fetchGoodsDetail(@c(a = "id") String id);

 /** 获取商品分类 */
@o(a = "api/category/list")
 b_2<BaseBean<GoodsFilterBean>> fetchCategories();

 // ==================================================
 // 活动、结算与辅助信息
 // ==================================================

 /** 获取推荐列表 */
 @e
@o(a = "api/lists/recommend")
 b_2<BaseBean<CommentBean>> fetchRecommend(@c(a = "page") int page);

 /** 生成结算数据 */
 @e
@o(a = "api/cart/settlement")
 b_2<BaseBean<SettleBean>> settleCart(@c(a = "ids") String cartIds);

 /** 获取仓库列表 */
 @e
@o(a = "api/tradition/warehouseList")
 b_2<BaseBean<WareHouseBean>> fetchWarehouseList(@c(a = "page") int page,
                                                 @c(a = "by") String orderBy,
                                                 @c(a = "sort") String sort,
                                                 @c(a = "category") String categoryId,
                                                 @c(a = "kw") String keyword,
                                                 @c(a = "warning") String warning);

 /** 获取预警阈值 */
@o(a = "api/user/getWarning")
 b_2<BaseBean<StockWaringBean>> fetchStockWarning();

 /** 保存预警阈值 */
 @e
@o(a = "api/user/saveWarning")
 b_2<BaseBean<String>> saveWarning(@c(a = "warning") String warning);

 /** 删除购物车 */
 @e
@o(a = "api/cart/delete")
 b_2<BaseBean<String>> deleteCart(@c(a = "ids") String cartIds);
}
