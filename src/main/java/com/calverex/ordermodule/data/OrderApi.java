/*
 * Declares the Retrofit service for the order module. Each method maps to one POST path and
 * returns a Call whose payload is wrapped in BaseBean. The paths have no leading slash, so they
 * resolve under the base URL's path, which Retrofit requires to end in '/'. Every method except
 * getRefundReasons is form-encoded, so its arguments become @Field entries of a URL-encoded body
 * in parameter order. Nothing is sent until the returned Call is executed or enqueued. A Call runs
 * only once, so a retry needs clone(). Callback classes in this package implement Callback for
 * several of these BaseBean types and forward results to OrderDataManager.
 */
package com.calverex.ordermodule.data;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.CommentBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.bean.PreSellSettleBean;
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

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApi {

    @FormUrlEncoded
    @POST("api/orders/list")
    Call<BaseBean<OrderListBean>> getOrderList(
            @Field("kw") String kw,
            @Field("tab") String tab,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("api/orders/detail")
    Call<BaseBean<OrderDetailBean>> getOrderDetail(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("api/orders/cancel")
    Call<BaseBean<String>> cancelOrder(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("api/orders/receive")
    Call<BaseBean<String>> receiveOrder(
            @Field("id") String id
    );

    /**
     * payOrder and completePayment are keyed by tradeId rather than the id field used by the order
     * endpoints around them.
     */
    @FormUrlEncoded
    @POST("api/payment/orders")
    Call<BaseBean<PayDataBean>> payOrder(
            @Field("tradeId") String tradeId
    );

    @FormUrlEncoded
    @POST("api/payment/complete")
    Call<BaseBean<PaySuccessBean>> completePayment(
            @Field("tradeId") String tradeId
    );

    /**
     * The payload type is List<LogisticsInfoBean> itself rather than a wrapper bean;
     * getTraditionWaybill returns the same shape.
     */
    @FormUrlEncoded
    @POST("api/orders/waybill")
    Call<BaseBean<List<LogisticsInfoBean>>> getOrderWaybill(
            @Field("id") String id
    );

    /**
     * Unless a converter factory supplies a string converter, Retrofit turns a field value into
     * text with toString(). reviewData therefore travels as JSON text inside one URL-encoded form
     * field.
     */
    @FormUrlEncoded
    @POST("api/orders/review")
    Call<BaseBean<CommentSuccessBean>> reviewOrder(
            @Field("id") String id,
            @Field("reviewData") JSONArray reviewData
    );

    @FormUrlEncoded
    @POST("api/orders/addReview")
    Call<BaseBean<List<EvaluateBean>>> getAddReview(
            @Field("id") String id
    );

    @POST("api/orders/cause")
    Call<BaseBean<RefundReasonListBean>> getRefundReasons();

    /**
     * Sends the same four fields as refundTraditionOrder, but to the non-tradition refund path.
     */
    @FormUrlEncoded
    @POST("api/orders/refund")
    Call<BaseBean<String>> refundOrder(
            @Field("id") String id,
            @Field("returnCauseId") String returnCauseId,
            @Field("contactName") String contactName,
            @Field("contactPhone") String contactPhone
    );

    @FormUrlEncoded
    @POST("api/cart/preAfter")
    Call<BaseBean<PreSellSettleBean>> getPreSellSettle(
            @Field("id") String id
    );

    /**
     * The whole batch goes out as one JSON string field. The reply type BaseBean<IdBean> is the
     * one AuditStringCallback accepts.
     */
    @FormUrlEncoded
    @POST("api/cart/batch")
    Call<BaseBean<IdBean>> batchAddToCart(
            @Field("batch") JSONArray batch
    );

    /**
     * getManageList and searchManageList post to the same path. The search variant only adds kw,
     * so calling it with a null kw produces the same body as getManageList.
     */
    @FormUrlEncoded
    @POST("api/manage/list")
    Call<BaseBean<StoreOrderBean>> getManageList(
            @Field("tab") String tab,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("api/manage/list")
    Call<BaseBean<StoreOrderBean>> searchManageList(
            @Field("tab") String tab,
            @Field("kw") String kw,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("api/manage/detail")
    Call<BaseBean<StoreOrderDetailBean>> getManageDetail(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("api/manage/auditDetail")
    Call<BaseBean<AuditOrderBean>> getAuditDetail(
            @Field("id") String id
    );

    /**
     * The keys shipid and shiptype are sent exactly as written in the annotations, lower-case,
     * whatever the parameter names are.
     */
    @FormUrlEncoded
    @POST("api/manage/auditSave")
    Call<BaseBean<String>> saveManageAudit(
            @Field("id") String id,
            @Field("shipid") String shipid,
            @Field("shiptype") String shiptype,
            @Field("addr") String addr
    );

    @FormUrlEncoded
    @POST("api/service/add")
    Call<BaseBean<ApplyAfterSaleBean>> addAfterSaleService(
            @Field("id") String id,
            @Field("returnOrdersId") String returnOrdersId
    );

    @FormUrlEncoded
    @POST("api/service/applyGoodsList")
    Call<BaseBean<SelectAfterSaleBean>> getApplyGoodsList(
            @Field("id") String id
    );

    /**
     * The wire keys cause_id, buy_explain and evidence_img are snake_case while the Java
     * parameters are camelCase. Only the annotation string reaches the server, so renaming a
     * parameter changes nothing, but editing an annotation changes the request. amount is a
     * String, so no numeric formatting is applied to it.
     */
    @FormUrlEncoded
    @POST("api/service/addApply")
    Call<BaseBean<IdBean>> addAfterSaleApply(
            @Field("id") String id,
            @Field("type") String type,
            @Field("cause_id") String causeId,
            @Field("buy_explain") String buyExplain,
            @Field("evidence_img") String evidenceImg,
            @Field("amount") String amount,
            @Field("returnOrdersId") String returnOrdersId
    );

    @FormUrlEncoded
    @POST("api/service/detail")
    Call<BaseBean<AfterSaleDetailBean>> getAfterSaleDetail(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("api/service/delivery")
    Call<BaseBean<String>> deliverAfterSale(
            @Field("id") String id,
            @Field("company") String company,
            @Field("number") String number
    );

    @FormUrlEncoded
    @POST("api/service/cancel")
    Call<BaseBean<String>> cancelAfterSale(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("api/service/receive")
    Call<BaseBean<String>> receiveAfterSale(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("api/service/applyList")
    Call<BaseBean<AfterSaleRecordBean>> getAfterSaleApplyList(
            @Field("kw") String kw,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("api/lists/recommend")
    Call<BaseBean<CommentBean>> getRecommendList(
            @Field("page") int page
    );

    /**
     * Takes the same parameters as getTraditionSaleList. A null startDate, endDate or sn is
     * omitted from the body, so passing null turns that filter off.
     */
    @FormUrlEncoded
    @POST("api/tradition/ordersList")
    Call<BaseBean<TraditionOrderBean>> getTraditionOrdersList(
            @Field("tab") String tab,
            @Field("page") int page,
            @Field("startDate") String startDate,
            @Field("endDate") String endDate,
            @Field("sn") String sn
    );

    @FormUrlEncoded
    @POST("api/tradition/ordersDetail")
    Call<BaseBean<OrderDetailsBean>> getTraditionOrdersDetail(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("api/tradition/ordersCancel")
    Call<BaseBean<String>> cancelTraditionOrder(
            @Field("id") String id
    );

    /**
     * Unlike receiveOrder, this also sends wid next to id.
     */
    @FormUrlEncoded
    @POST("api/tradition/ordersReceive")
    Call<BaseBean<String>> receiveTraditionOrder(
            @Field("id") String id,
            @Field("wid") String wid
    );

    @FormUrlEncoded
    @POST("api/tradition/waybill")
    Call<BaseBean<List<LogisticsInfoBean>>> getTraditionWaybill(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("api/tradition/saleList")
    Call<BaseBean<TraditionOrderBean>> getTraditionSaleList(
            @Field("tab") String tab,
            @Field("page") int page,
            @Field("startDate") String startDate,
            @Field("endDate") String endDate,
            @Field("sn") String sn
    );

    @FormUrlEncoded
    @POST("api/tradition/saleDetail")
    Call<BaseBean<OrderDetailsBean>> getTraditionSaleDetail(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("api/tradition/shippingItems")
    Call<BaseBean<OrderSendBean>> getShippingItems(
            @Field("id") String id
    );

    /**
     * batch is serialized as one JSON string like the other JSONArray fields. The five company
     * fields follow in parameter order, and any null among them is left out of the body.
     */
    @FormUrlEncoded
    @POST("api/tradition/saleShipping")
    Call<BaseBean<String>> shipTraditionSale(
            @Field("id") String id,
            @Field("batch") JSONArray batch,
            @Field("companyType") String companyType,
            @Field("companyName") String companyName,
            @Field("companyContact") String companyContact,
            @Field("companyPhone") String companyPhone,
            @Field("companySn") String companySn
    );

    /**
     * Its Call type, BaseBean<AppendStockBean>, is the one AppendStockResultCallback accepts.
     */
    @FormUrlEncoded
    @POST("api/tradition/appendStock")
    Call<BaseBean<AppendStockBean>> appendStock(
            @Field("id") String id
    );

    @FormUrlEncoded
    @POST("api/tradition/ordersRefund")
    Call<BaseBean<String>> refundTraditionOrder(
            @Field("id") String id,
            @Field("returnCauseId") String returnCauseId,
            @Field("contactName") String contactName,
            @Field("contactPhone") String contactPhone
    );

}
