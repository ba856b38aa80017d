/*
 * Backs the order list screen: it loads paged orders and runs the per-order actions cancel, pay,
 * confirm receipt, pre-sale settle and buy again, each through the OrderDataManager singleton with
 * a callback bound to this presenter. Cancel, pay, confirm receipt and settle call the view's
 * onFinish just before sending. Their callbacks report success to a matching view method or call
 * onActionFinished on error. Buy again builds a JSON cart payload locally and can stop before any
 * request is made.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.App;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.view.OrderStatusView;
import com.calverex.common.base.BasePresenter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单列表数据处理
 */
public final class OrderListPresenter extends BasePresenter<OrderStatusView> {

    /**
     * True until the first list request. Only that first request triggers the view's onRequestStart
     * loading state, so later pages and refreshes load without it.
     */
    private boolean firstLoad = true;

    public OrderListPresenter(OrderStatusView presenterView) {
        super(presenterView);
    }

    /**
     * 请求订单列表接口
     * orderType 订单类型
     * keyWord 关键词
     * page 分页
     */
    public final void loadOrderList(String orderType, String keyWord, int page) {
        if (firstLoad) {
            presenterView.onRequestStart();
            firstLoad = false;
        }
        // The argument order differs from this method's own: getOrderList takes keyWord before
        // orderType.
        OrderDataManager.getInstance().getOrderList(keyWord, orderType, page, new OrderListCallback(this));
    }

    /**
     * 取消订单
     * orderID 订单ID
     */
    public final void cancelOrder(String orderId) {
        // onFinish is called before the request goes out, so it runs even when the request later
        // fails; the outcome arrives through CancelOrderCallback.
        presenterView.onFinish();
        OrderDataManager.getInstance().cancelOrder(orderId, new CancelOrderCallback(this));
    }

    /**
     * 获取支付数据
     * orderID 订单ID
     */
    public final void payOrder(String orderId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().getPayData(orderId, new PayDataCallback(this));
    }

    /**
     * 确认收货
     * orderID 订单ID
     */
    public final void confirmReceipt(String orderId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().receiveOrder(orderId, new ConfirmReceiptCallback(this));
    }

    /**
     * 请求预结算接口
     * orderID 订单ID
     */
    public final void loadPreSellSettle(String orderId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().getPreSellSettle(orderId, new OrderSettleCallback(this));
    }

    /**
     * 再次购买
     * list 商品列表
     */
    public final void submitOrderItems(OrderListBean.ListBean list) {
        // Any exception in this block, such as a null list from getOrderItem or a failing
        // JSONObject.put, lands in the catch, which logs it and calls onActionFinished, as the
        // callbacks do on error.
        try {
            List<OrderListBean.ListBean.OrderItemBean> orderItemList = list.getOrderItem();
            JSONArray jsonArray = new JSONArray();
            for (OrderListBean.ListBean.OrderItemBean orderItem : orderItemList) {
                // Concatenating with "" turns any return type into its string form, so a numeric 3
                // and the string "3" both match the check below.
                String saleType = "" + orderItem.getSaleType();
                //saleType为3或4的商品不能再次购买
                if ("3".equals(saleType) || "4".equals(saleType)) {
                    // One blocked item aborts the whole batch: items already put into jsonArray
                    // are not sent either, and the view gets onActionFinished.
                    ToastUtils.showLong(App.getStringRes(R.string.order_buy_failure));
                    presenterView.onActionFinished();
                    return;
                }
                JSONObject submitOrderItem = new JSONObject();
                submitOrderItem.put("id", orderItem.getId());
                submitOrderItem.put("amount", orderItem.getAmount());
                submitOrderItem.put("ignore", "1");
                jsonArray.put(submitOrderItem);
            }
            // An empty order item list gives an empty array, so no request is sent and no view
            // method is called.
            if (jsonArray.length() > 0) {
                presenterView.onFinish();
                // The add-to-cart reply is handled by DeleteOrderCallback, which passes success to
                // onActionSuccess.
                OrderDataManager.getInstance().batchAddToCart(jsonArray, new DeleteOrderCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            presenterView.onActionFinished();
        }
    }
}
