/*
 * Requests pages of orders, filtered by type and keyword, from either the regular order list or
 * the traditional one. Neither method calls onRequestStart or onFinish on the view. Errors from
 * either request are shown as toasts by the callbacks rather than passed to the view.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.OrderListView;

public final class OrderListPresenter extends BasePresenter<OrderListView> {

    public OrderListPresenter(OrderListView view) { super(view); }

    public final void fetchOrders(String type, String keyword, int page) {
        PersonRepository.getInstance().getOrderList(type, keyword, page, new PagedOrderCallback(this));
    }

    public final void fetchTraditionOrders(String type, String keyword, int page) {
        // Traditional orders come from getTraditionOrderList, and the result goes to the same
        // view onResult.
        PersonRepository.getInstance().getTraditionOrderList(type, keyword, page, new RefreshOrderCallback(this));
    }
}
