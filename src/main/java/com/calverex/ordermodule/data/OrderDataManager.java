/*
 * Turns each order-module request into one asynchronous HTTP call and delivers its result only
 * through the NetworkCallback the caller passes in; none of the request methods return a value. A
 * lazily created singleton holds an OrderApi built from the shared NetworkClient, and every public
 * method builds one Call from it and enqueues it with a fresh callback object. Callbacks such as
 * OrderListCallback pass the response body to the inherited handleResponse, and pass transport
 * failures to notifyNetworkError, which reaches the inherited onNetworkError. onInit discards the
 * singleton and builds a new one, so callers that cached the old instance keep its old OrderApi.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.ResponseHandler;
import com.calverex.common.bean.CommentBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.bean.PreSellSettleBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.network.NetworkClient;
import com.calverex.common.util.LogUtils;
import com.calverex.ordermodule.data.bean.AfterSaleDetailBean;
import com.calverex.ordermodule.data.bean.AfterSaleRecordBean;
import com.calverex.ordermodule.data.bean.AppendStockBean;
import com.calverex.ordermodule.data.bean.ApplyAfterSaleBean;
import com.calverex.ordermodule.data.bean.AuditOrderBean;
import com.calverex.ordermodule.data.bean.CommentSuccessBean;
import com.calverex.ordermodule.data.bean.EvaluateBean;
import com.calverex.ordermodule.data.bean.LogisticsInfoBean;
import com.calverex.ordermodule.data.bean.OrderDetailBean;
import com.calverex.ordermodule.data.bean.OrderDetailsBean;
import com.calverex.ordermodule.data.bean.OrderSendBean;
import com.calverex.ordermodule.data.bean.PaySuccessBean;
import com.calverex.ordermodule.data.bean.RefundReasonListBean;
import com.calverex.ordermodule.data.bean.SelectAfterSaleBean;
import com.calverex.ordermodule.data.bean.StoreOrderBean;
import com.calverex.ordermodule.data.bean.StoreOrderDetailBean;
import com.calverex.ordermodule.data.bean.TraditionOrderBean;

import java.util.List;

import org.json.JSONArray;

/**
 * Extends ResponseHandler, which supplies the handleResponse and onNetworkError used by the
 * callbacks and the onInit hook overridden below.
 */
public final class OrderDataManager extends ResponseHandler {
    /**
     * Set once in the constructor and used by every request method; a new one appears only when
     * onInit builds a new manager.
     */
    private OrderApi orderApi;
    /**
     * Null until the first getInstance call, and set to null again at the start of onInit.
     */
    private static OrderDataManager instance;

    /**
     * Private, so getInstance is the only way to obtain a manager; building one asks NetworkClient
     * for a new OrderApi implementation.
     */
    private OrderDataManager() {
        this.orderApi = NetworkClient.getInstance().create(OrderApi.class);
    }

    /**
     * Synchronized so that two threads calling first at the same moment cannot both construct a
     * manager and end up with different OrderApi objects.
     */
    public static synchronized OrderDataManager getInstance() {
        if (instance == null) {
            instance = new OrderDataManager();
        }
        return instance;
    }

    @Override
    protected void onInit() {
        // Clearing the field first is what makes the getInstance call below construct a new
        // manager; without it getInstance would hand back the existing one.
        instance = null;
        getInstance();
    }

    // Lets the request callbacks of this package reach the inherited protected failure handler.
    static void notifyNetworkError(NetworkCallback callback) {
        // Every callback class shown in this package calls this from onFailure.
        onNetworkError(callback);
    }

    /**
     * page is a String while pageSize is an int, passed in that order; enqueue returns at once and
     * the list arrives later via OrderListCallback.
     */
    public void getOrderList(String page, String status, int pageSize, NetworkCallback<OrderListBean> networkCallback) {
        orderApi.getOrderList(page, status, pageSize)
                .enqueue(new OrderListCallback(this, networkCallback));
    }

    /**
     * Sends the cancel request; the result arrives as a plain string.
     */
    public void cancelOrder(String orderId, NetworkCallback<String> networkCallback) {
        // Like every request here, failures surface only through networkCallback, never as an
        // exception from this method.
        orderApi.cancelOrder(orderId)
                .enqueue(new OrderCancelCallback(this, networkCallback));
    }

    /**
     * The request actually sent is OrderApi.payOrder, and its result is typed PayDataBean.
     */
    public void getPayData(String orderId, NetworkCallback<PayDataBean> networkCallback) {
        orderApi.payOrder(orderId)
                .enqueue(new PayDataCallback(this, networkCallback));
    }

    /**
     * When isTradition is true the refund goes to the tradition-order endpoint, otherwise to the
     * regular order endpoint; both take the same four arguments.
     */
    public void refundOrder(boolean isTradition, String orderId, String returnCauseId, String contactName, String contactPhone, NetworkCallback<String> networkCallback) {
        (isTradition ? orderApi.refundTraditionOrder(orderId, returnCauseId, contactName, contactPhone) : orderApi.refundOrder(orderId, returnCauseId, contactName, contactPhone))
                .enqueue(new ReceiveStringCallback(this, networkCallback));
    }

    public void getRefundReasons(NetworkCallback<RefundReasonListBean> networkCallback) {
        // Takes no parameters; the reason list is delivered to the caller typed as
        // RefundReasonListBean.
        orderApi.getRefundReasons()
                .enqueue(new RefundReasonCallback(this, networkCallback));
    }

    /**
     * Confirms receipt of the order through the receive endpoint.
     */
    public void receiveOrder(String orderId, NetworkCallback<String> networkCallback) {
        // The result is routed through DeliveryStringCallback.
        orderApi.receiveOrder(orderId)
                .enqueue(new DeliveryStringCallback(this, networkCallback));
    }

    public void getOrderDetail(String orderId, NetworkCallback<OrderDetailBean> networkCallback) {
        // One order id in, one OrderDetailBean out through OrderDetailCallback.
        orderApi.getOrderDetail(orderId)
                .enqueue(new OrderDetailCallback(this, networkCallback));
    }

    public void getPreSellSettle(String orderId, NetworkCallback<PreSellSettleBean> networkCallback) {
        // The pre-sale settlement for the given order comes back typed as PreSellSettleBean.
        orderApi.getPreSellSettle(orderId)
                .enqueue(new PreSellSettleCallback(this, networkCallback));
    }

    /**
     * Adds the items to the cart; the whole array is sent in one request, so one failure reports
     * for the entire batch.
     */
    public void batchAddToCart(JSONArray items, NetworkCallback<String> networkCallback) {
        // The JSONArray is handed to OrderApi as is, with no copy or validation here.
        orderApi.batchAddToCart(items)
                .enqueue(new AuditStringCallback(this, networkCallback));
    }

    public void getRecommendList(int page, NetworkCallback<CommentBean> networkCallback) {
        // The page is an int here, unlike getOrderList, and the result is typed CommentBean.
        orderApi.getRecommendList(page)
                .enqueue(new CommentCallback(this, networkCallback));
    }

    public void getPaySuccess(String orderId, NetworkCallback<PaySuccessBean> networkCallback) {
        // The request sent is OrderApi.completePayment; the reply is typed PaySuccessBean.
        orderApi.completePayment(orderId)
                .enqueue(new PaySuccessCallback(this, networkCallback));
    }

    public void getStoreOrder(String storeId, int page, NetworkCallback<StoreOrderBean> networkCallback) {
        // Maps to the store's manage list endpoint with storeId and page in that order.
        orderApi.getManageList(storeId, page)
                .enqueue(new StoreOrderCallback(this, networkCallback));
    }

    public void getAuditOrder(String orderId, NetworkCallback<AuditOrderBean> networkCallback) {
        // Fetches the audit detail for one order, typed AuditOrderBean.
        orderApi.getAuditDetail(orderId)
                .enqueue(new AuditOrderCallback(this, networkCallback));
    }

    public void saveManageAudit(String orderId, String shipId, String shipType, String addressId, NetworkCallback<String> networkCallback) {
        // All four arguments are Strings, so a swapped order would compile; they must follow
        // saveManageAudit's parameter order.
        orderApi.saveManageAudit(orderId, shipId, shipType, addressId)
                .enqueue(new OrderStringCallback(this, networkCallback));
    }

    /**
     * When z is true the tradition waybill endpoint is used, otherwise the order waybill endpoint;
     * both calls share one callback, so they must yield the same response type.
     */
    public void getLogisticsInfo(boolean z, String orderId, NetworkCallback<List<LogisticsInfoBean>> networkCallback) {
        (z ? orderApi.getTraditionWaybill(orderId) : orderApi.getOrderWaybill(orderId))
                .enqueue(new LogisticsListCallback(this, networkCallback));
    }

    public void getStoreOrderDetail(String orderId, NetworkCallback<StoreOrderDetailBean> networkCallback) {
        // The store-side detail comes from the manage detail endpoint.
        orderApi.getManageDetail(orderId)
                .enqueue(new StoreOrderDetailCallback(this, networkCallback));
    }

    public void getStoreOrderByKey(String state, String key, int page, NetworkCallback<StoreOrderBean> networkCallback) {
        // Same bean type as getStoreOrder but filtered by state and key, and routed through
        // StoreOrderBatchCallback instead.
        orderApi.searchManageList(state, key,page)
                .enqueue(new StoreOrderBatchCallback(this, networkCallback));
    }

    public void getEvaluates(String orderId, NetworkCallback<List<EvaluateBean>> networkCallback) {
        // The review items for the order come from OrderApi.getAddReview.
        orderApi.getAddReview(orderId)
                .enqueue(new EvaluateListCallback(this, networkCallback));
    }

    public void submitComment(String orderId, JSONArray reviewItems, NetworkCallback<CommentSuccessBean> networkCallback) {
        // A null reviewItems throws a NullPointerException on the next line, before any request is
        // enqueued.
        LogUtils.logError(orderId);
        LogUtils.logError(reviewItems.toString());
        orderApi.reviewOrder(orderId, reviewItems)
                .enqueue(new CommentSuccessCallback(this, networkCallback));
    }

    public void addAfterSaleService(String orderId, String returnOrdersId, NetworkCallback<ApplyAfterSaleBean> networkCallback) {
        // Both ids are passed in this order to addAfterSaleService; the reply is typed
        // ApplyAfterSaleBean.
        orderApi.addAfterSaleService(orderId, returnOrdersId)
                .enqueue(new ApplyAfterSaleCallback(this, networkCallback));
    }

    public void submitAfterSaleRequest(String afterSaleType, String goodsList, String reason, String contact, String payAmount, String tel, String desp, NetworkCallback<IdBean> networkCallback) {
        // All seven arguments are Strings, including payAmount, so a swapped position compiles
        // silently; the order must match addAfterSaleApply.
        orderApi.addAfterSaleApply(afterSaleType, goodsList, reason, contact, payAmount, tel, desp)
                .enqueue(new IdCallback(this, networkCallback));
    }

    public void getSelectAfterSale(String goodsIdx, NetworkCallback<SelectAfterSaleBean> networkCallback) {
        // goodsIdx selects the goods offered for an after-sale application.
        orderApi.getApplyGoodsList(goodsIdx)
                .enqueue(new SelectAfterSaleCallback(this, networkCallback));
    }

    public void getAfterSaleRecords(String type, int page, NetworkCallback<AfterSaleRecordBean> networkCallback) {
        // type and page pick the slice of the after-sale application list.
        orderApi.getAfterSaleApplyList(type, page)
                .enqueue(new AfterSaleRecordCallback(this, networkCallback));
    }

    public void getAfterSaleDetail(String idx, NetworkCallback<AfterSaleDetailBean> networkCallback) {
        // The detail is looked up by idx, the same key cancelAfterSale takes.
        orderApi.getAfterSaleDetail(idx)
                .enqueue(new AfterSaleDetailCallback(this, networkCallback));
    }

    public void cancelAfterSale(String idx, NetworkCallback<String> networkCallback) {
        // Replies are plain strings, typed BaseBean<String> in CancelAfterSaleCallback.
        orderApi.cancelAfterSale(idx)
                .enqueue(new CancelAfterSaleCallback(this, networkCallback));
    }

    public void deliverAfterSale(String returnOrdersId, String company, String number, NetworkCallback<String> networkCallback) {
        // Sends the return shipment's company and number for the given returnOrdersId.
        orderApi.deliverAfterSale(returnOrdersId, company, number)
                .enqueue(new OrderUpdateCallback(this, networkCallback));
    }

    public void receiveAfterSale(String returnOrdersId, NetworkCallback<String> networkCallback) {
        // Confirms receipt for a return, with the result routed through ConfirmReceiptCallback.
        orderApi.receiveAfterSale(returnOrdersId)
                .enqueue(new ConfirmReceiptCallback(this, networkCallback));
    }

    /**
     * z chooses the tradition sale list over the tradition orders list; both receive the same five
     * arguments in the same order.
     */
    public void getTraditionOrder(boolean z, String type, int page, String num, String orderId, String date, NetworkCallback<TraditionOrderBean> networkCallback) {
        (z ? orderApi.getTraditionSaleList(type, page, num, orderId, date) : orderApi.getTraditionOrdersList(type, page, num, orderId, date))
                .enqueue(new TraditionOrderCallback(this, networkCallback));
    }

    /**
     * z chooses the sale detail endpoint, otherwise the orders detail endpoint, both yielding
     * OrderDetailsBean.
     */
    public void getOrderDetails(boolean z, String id, NetworkCallback<OrderDetailsBean> networkCallback) {
        (z ? orderApi.getTraditionSaleDetail(id) : orderApi.getTraditionOrdersDetail(id))
                .enqueue(new OrderDetailsCallback(this, networkCallback));
    }

    /**
     * Sends the tradition-order cancel request.
     */
    public void cancelTraditionOrder(String orderId, NetworkCallback<String> networkCallback) {
        // The result passes through StringCallback.
        orderApi.cancelTraditionOrder(orderId)
                .enqueue(new StringCallback(this, networkCallback));
    }

    /**
     * Sends the tradition-order receive request for one parcel of the order.
     */
    public void receiveTraditionOrder(String orderId, String parcelId, NetworkCallback<String> networkCallback) {
        // orderId comes before parcelId in the request.
        orderApi.receiveTraditionOrder(orderId, parcelId)
                .enqueue(new StringResultCallback(this, networkCallback));
    }

    public void appendStock(String workIdx, NetworkCallback<AppendStockBean> networkCallback) {
        // workIdx is the only input; the reply is typed AppendStockBean.
        orderApi.appendStock(workIdx)
                .enqueue(new AppendStockResultCallback(this, networkCallback));
    }

    public void getShippingItems(String orderId, NetworkCallback<OrderSendBean> networkCallback) {
        // The items ready for shipping come back typed OrderSendBean.
        orderApi.getShippingItems(orderId)
                .enqueue(new OrderSendResultCallback(this, networkCallback));
    }

    /**
     * The order id and the batch array are both passed straight into the tradition-sale ship
     * request, with the shipping company fields after them.
     */
    public void shipTraditionSale(String orderId, JSONArray batch, String companyType, String companyName, String companyContact, String companyPhone, String companySn, NetworkCallback<String> networkCallback) {
        // The string result is routed through CancelStringCallback.
        orderApi.shipTraditionSale(orderId, batch, companyType, companyName, companyContact, companyPhone, companySn)
                .enqueue(new CancelStringCallback(this, networkCallback));
    }
}
