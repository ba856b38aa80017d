/*
 * Backs the order detail screen by loading the order and sending the pay-data, receipt, cancel,
 * pre-sale settlement and reorder requests. Each request goes through its own callback bound to
 * this presenter. Only the detail load calls onRequestStart first; each of the other requests is
 * preceded by onFinish.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.data.bean.OrderDetailBean;
import com.calverex.ordermodule.view.OrderDetailView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    public OrderDetailPresenter(OrderDetailView view) {
        super(view);
    }

    public final void loadOrderDetail(String orderId) {
        presenterView.onRequestStart();
        OrderDataManager.getInstance().getOrderDetail(orderId, new OrderDetailCallback(this));
    }

    public final void loadPayData(String orderId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().getPayData(orderId, new OrderDetailPayDataCallback(this));
    }

    public final void confirmReceipt(String orderId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().receiveOrder(orderId, new ReceiveConfirmCallback(this));
    }

    public final void cancelOrder(String orderId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().cancelOrder(orderId, new RejectConfirmCallback(this));
    }

    public final void loadPreSellSettle(String orderId) {
        presenterView.onFinish();
        OrderDataManager.getInstance().getPreSellSettle(orderId, new PreSellSettleCallback(this));
    }

    /**
     * Builds one cart entry per order item and adds them all in a single batch request; any item
     * with sale type 3 or 4 cancels the whole reorder with a toast, even if earlier items were
     * valid.
     */
    public final void reorderItems(OrderDetailBean orderDetailBean) {
        List<OrderDetailBean.OrderItemBean> orderItems;
        try {
            orderItems = orderDetailBean.getOrderItem();
            JSONArray itemParams = new JSONArray();
            for (OrderDetailBean.OrderItemBean item : orderItems) {
                // Concatenating with an empty string turns the sale type into text whatever its
                // declared type, so the comparisons below work on a number or a string.
                String saleType = "" + item.getSaleType();
                // sale types 3 and 4 cannot be bought again
                if ("3".equals(saleType) || "4".equals(saleType)) {
                    ToastUtils.showLong(App.getStringRes(R.string.order_buy_failure));
                    presenterView.showLoadingHint();
                    return;
                }
                JSONObject itemParam = new JSONObject();
                itemParam.put("id", item.getId());
                itemParam.put("amount", item.getAmount());
                itemParam.put("ignore", "1");
                itemParams.put(itemParam);
            }
            // An order with no items sends nothing and leaves the view untouched.
            if (itemParams.length() > 0) {
                presenterView.onFinish();
                OrderDataManager.getInstance().batchAddToCart(itemParams, new SubmitResultCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            presenterView.showLoadingHint();
        }
    }
}
