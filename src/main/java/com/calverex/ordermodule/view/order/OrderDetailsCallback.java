/*
 * Prepares a loaded order for display before handing it to the details view. It rewrites the
 * delivery list in place so each parcel gets a numbered name, then wraps the unshipped goods and
 * the received goods as extra groups, one placed in front and one at the end. The delivery,
 * unshipped and receive lists must all be non-null, since their sizes are read.
 */
package com.calverex.ordermodule.view.order;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.OrderDetailsBean;

import java.util.List;

final class OrderDetailsCallback implements NetworkCallback<OrderDetailsBean> {
    final OrderDetailsPresenter presenter;

    OrderDetailsCallback(OrderDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseBean<OrderDetailsBean> baseBean) {
        OrderDetailsBean.OrderItemBean orderItem = baseBean.getResult().getOrderItem();
        // 添加发货包裹名
        List<OrderDetailsBean.DeliveryBean> delivery = orderItem.getDelivery();
        // Names are assigned before the extra groups are inserted, so real parcels are numbered
        // from one: two parcels become 包裹1 and 包裹2.
        for (int i = 0; i < delivery.size(); i++) delivery.get(i).setName("包裹" + (i + 1));

        //未发货
        List<OrderDetailsBean.ParcelGoodsBean> unShipped = orderItem.getUnShipped();
        if(unShipped.size() != 0){
            OrderDetailsBean.DeliveryBean deliveryBean = new OrderDetailsBean.DeliveryBean();
            deliveryBean.setName("未发货");
            deliveryBean.setId("-1");
            deliveryBean.setList(unShipped);
            // Index 0 puts unshipped goods first; with two parcels and both extra groups the list
            // reads 未发货, 包裹1, 包裹2, 已完成.
            delivery.add(0, deliveryBean);
        }
        //已完成
        List<OrderDetailsBean.ParcelGoodsBean> receive = orderItem.getReceive();
        if(receive.size() != 0){
            OrderDetailsBean.DeliveryBean deliveryBean = new OrderDetailsBean.DeliveryBean();
            deliveryBean.setName("已完成");
            deliveryBean.setId("-2");
            deliveryBean.setList(receive);
            delivery.add(deliveryBean);
        }

        presenter.presenterView.onResult(baseBean);
    }

    @Override
    public void onFailure(String error, int code) {
        // Reports code 1 whatever code was received.
        presenter.presenterView.onError(error, 1);
    }
}
