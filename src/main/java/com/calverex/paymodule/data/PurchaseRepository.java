package com.calverex.paymodule.data;

import com.calverex.common.base.ResponseHandler;
import com.calverex.common.bean.CommentBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.bean.SettleBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.network.NetworkClient;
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

/**
 * 补货与进货仓库：封装相关网络请求。
 */
public final class PurchaseRepository extends ResponseHandler {

 /** 单例实例。 */
 private static PurchaseRepository instance;
 /** 网络接口。 */
 private final PurchaseApi api;

 /**
  * Only getInstance and onInit call this constructor, so each instance builds its own PurchaseApi
  * from the shared NetworkClient.
  */
 private PurchaseRepository() {
  api = NetworkClient.getInstance().create(PurchaseApi.class);
 }

 /**
  * 获取补货仓库实例。
  *
  * @return 仓库实例。
  */
 public static synchronized PurchaseRepository getInstance() {
  // This check runs under the class lock, so concurrent first calls create only one repository.
  if (instance == null) {
   instance = new PurchaseRepository();
  }
  // Every caller gets the same object until onInit replaces it.
  return instance;
 }

 /**
  * 清理静态实例并重新创建。
  */
 @Override
 protected void onInit() {
  // The field is cleared without taking the class lock, then getInstance builds a new repository
  // with a new api. Callers that kept the old reference still hold the old object and its old api.
  instance = null;
  // The return value is dropped. The call only refills the static field, so the next getInstance
  // call returns this new object.
  getInstance();
 }

 /**
  * 转发网络失败处理，供同包回调类调用。
  *
  * @param callback 接口回调。
  */
 static void notifyNetworkError(NetworkCallback callback) {
  // The callback classes in this package reach the inherited onNetworkError through this method.
  // Every request failure in these callbacks ends up here.
  onNetworkError(callback);
 }

 /**
  * 加载购物车列表。
  *
  * @param callback 接口回调。
  */

 public void loadCart(final NetworkCallback<CarBean> callback) {
  // Each request gets a new callback object that holds this repository and the caller's callback.
  // The callback object holds no other state.
  api.fetchCart().enqueue(new CartListCallback(this, callback));
 }


 /**
  * 修改购物车商品数量。
  *
  * @param id       id。
  * @param amount 数量。
  * @param callback 接口回调。
  */

 public void storeCart(final String id,
                       final int amount,
                       final NetworkCallback<String> callback) {
  // The amount is sent exactly as given. This method neither checks nor clamps zero, negative or
  // very large values.
  api.storeCart(id, amount).enqueue(new CartStoreCallback(this, callback));
 }


 /**
  * 删除购物车商品。
  *
  * @param id       id。
  * @param callback 接口回调。
  */

 public void deleteCart(final String id,
                        final NetworkCallback<String> callback) {
  // The ids string is sent unchanged as the "ids" field. This method does not trim it or check it
  // for empty input.
  api.deleteCart(id).enqueue(new StringDataCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param ids      ids。
  * @param callback 接口回调。
  */

 public void settleCart(final String ids,
                        final NetworkCallback<SettleBean> callback) {
  // The ids are sent unchanged. This is the retail cart endpoint; settlePurchaseCart is the one
  // for the wholesale cart.
  api.settleCart(ids).enqueue(new SettleCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param ids         ids。
  * @param address     地址。
  * @param postscript  postscript。
  * @param shipId      shipid。
  * @param shipType    shiptype。
  * @param codes       codes。
  * @param subsidy     subsidy 补贴。
  * @param codeInstall codeinstall。
  * @param callback    接口回调。
  */

 public void createOrder(final StringBuilder ids,
                         final String address,
                         final String postscript,
                         final String shipId,
                         final String shipType,
                         final String codes,
                         final String subsidy,
                         final String codeInstall,
                         final NetworkCallback<GenerateOrderBean> callback) {
  // The ids go out as a StringBuilder, not a String. The arguments follow PurchaseApi's
  // createOrder order, where shipId comes before shipType.
  api.createOrder(ids, address, postscript, shipId, shipType, codes, subsidy, codeInstall)
   .enqueue(new GenerateOrderCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param id       id。
  * @param callback 接口回调。
  */

 public void toggleFavorite(final String id,
                            final NetworkCallback<String> callback) {
  // The endpoint toggles the favorite, so sending the same id twice adds it and then removes it
  // again.
  api.toggleFavorite(id).enqueue(new StringTokenCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param page     页码。
  * @param callback 接口回调。
  */

 public void loadRecommend(final int page,
                           final NetworkCallback<CommentBean> callback) {
  api.fetchRecommend(page).enqueue(new CommentCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param tradeId  tradeid。
  * @param callback 接口回调。
  */

 public void loadPaymentOrders(final String tradeId,
                               final NetworkCallback<PayDataBean> callback) {
  // Null arguments and empty server data are left to the shared handleResponse and onNetworkError
  // paths.
  api.fetchPaymentOrders(tradeId).enqueue(new PayDataCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param tradeId  tradeid。
  * @param password 支付或安全密码。
  * @param callback 接口回调。
  */

 public void submitPaymentPassword(final String tradeId,
                                   final String password,
                                   final NetworkCallback<String> callback) {
  // The password is forwarded exactly as received. This method does not hash or check it.
  api.submitPaymentPassword(tradeId, password).enqueue(new StringStatusCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param id       id。
  * @param postscript postscript。
  * @param codes    codes。
  * @param subsidy  subsidy 补贴。
  * @param callback 接口回调。
  */

 public void preOrder(final String id,
                      final String postscript,
                      final String codes,
                      final String subsidy,
                      final NetworkCallback<GenerateOrderBean> callback) {
  // The postscript, codes and subsidy values are forwarded in the order PurchaseApi's preOrder
  // declares.
  api.preOrder(id, postscript, codes, subsidy).enqueue(new PreOrderCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param tradeId  tradeid。
  * @param callback 接口回调。
  */

 public void payOffline(final String tradeId,
                        final NetworkCallback<OfflineBean> callback) {
  // The tradeId is used as given. An empty or unknown value is left for the server to reject.
  api.payOffline(tradeId).enqueue(new OfflinePayCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param keyword      关键字。
  * @param categoryId categoryid。
  * @param orderBy      orderby。
  * @param sort         sort。
  * @param warehouseId  warehouseid。
  * @param page         页码。
  * @param callback     接口回调。
  */

 public void loadGoodsList(final String keyword,
                           final String categoryId,
                           final String orderBy,
                           final String sort,
                           final String warehouseId,
                           final int page,
                           final NetworkCallback<PurchaseGoodsBean> callback) {
  // Argument order must match PurchaseApi's fetchGoodsList: keyword, category, orderBy, sort,
  // warehouseId, then page.
  api.fetchGoodsList(keyword, categoryId, orderBy, sort, warehouseId, page)
   .enqueue(new GoodsListCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param callback 接口回调。
  */

 public void loadCategories(final NetworkCallback<GoodsFilterBean> callback) {
  api.fetchCategories().enqueue(new CategoryCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param batch    批量。
  * @param callback 接口回调。
  */

 public void storeCartBatch(final JSONArray batch,
                            final NetworkCallback<String> callback) {
  // The whole batch is sent as one "batch" field, so one call covers every item in the array.
  api.storeCartBatch(batch).enqueue(new CartBatchStoreCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param callback 接口回调。
  */

 public void loadCartTotal(final NetworkCallback<TotalBean> callback) {
  api.fetchCartTotal().enqueue(new CartTotalCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param callback 接口回调。
  */

 public void loadPurchaseCart(final NetworkCallback<PurchaseListBean> callback) {
  api.fetchPurchaseCart().enqueue(new PurchaseCartCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param ids      ids。
  * @param callback 接口回调。
  */

 public void deletePurchaseCart(final String ids,
                                final NetworkCallback<String> callback) {
  // Deletes from the wholesale cart. deleteCart is the one for the retail cart.
  api.deletePurchaseCart(ids).enqueue(new CartDeleteCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param ids      ids。
  * @param callback 接口回调。
  */

 public void settlePurchaseCart(final String ids,
                                final NetworkCallback<PurchaseSettleBean> callback) {
  api.settlePurchaseCart(ids).enqueue(new PurchaseSettleCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param ids         ids。
  * @param address     地址。
  * @param shipType    shiptype。
  * @param shipId      shipid。
  * @param postscript  postscript。
  * @param subsidy     subsidy 补贴。
  * @param codeInstall codeinstall。
  * @param callback    接口回调。
  */

 public void createPurchaseOrder(final String ids,
                                 final String address,
                                 final String shipType,
                                 final String shipId,
                                 final String postscript,
                                 final String subsidy,
                                 final String codeInstall,
                                 final NetworkCallback<GeneratePurchaseOrderBean> callback) {
  // In this method shipType comes before shipId, the reverse of createOrder. Swapping the two
  // arguments would still compile, because both are Strings.
  api.createPurchaseOrder(ids, address, shipType, shipId, postscript, subsidy, codeInstall)
   .enqueue(new PurchaseOrderCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param page      页码。
  * @param orderBy   orderby。
  * @param sort      sort。
  * @param categoryId categoryid。
  * @param keyword   关键字。
  * @param warning  warning 预警。
  * @param callback  接口回调。
  */

 public void loadWarehouse(final int page,
                           final String orderBy,
                           final String sort,
                           final String categoryId,
                           final String keyword,
                           final String warning,
                           final NetworkCallback<WareHouseBean> callback) {
  // Page comes first here, but last in loadGoodsList. The remaining filters follow PurchaseApi's
  // fetchWarehouseList order.
  api.fetchWarehouseList(page, orderBy, sort, categoryId, keyword, warning)
   .enqueue(new WarehouseCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param callback 接口回调。
  */

 public void loadStockWarning(final NetworkCallback<StockWaringBean> callback) {
  api.fetchStockWarning().enqueue(new StockWarningCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param warning  warning 预警。
  * @param callback 接口回调。
  */

 public void saveWarning(final String warning,
                         final NetworkCallback<String> callback) {
  // The threshold is sent as a String. This method does not parse it or check its range.
  api.saveWarning(warning).enqueue(new SaveWarningCallback(this, callback));
 }


 /**
  * 委托接口定义处理该场景，回调统一交给相应响应处理器。
  *
  * @param id       id。
  * @param callback 接口回调。
  */

 public void loadPurchaseDetail(final String id,
                             final NetworkCallback<PurchaseDetailBean> callback) {
  // The id is forwarded unchanged to the goods detail endpoint.
  api.fetchGoodsDetail(id).enqueue(new PurchaseDetailCallback(this, callback));
 }

}
