/*
 * Handles a regular order list page: the BaseBean goes to the OrderListView's onResult. An error
 * only produces a long toast of its message, so the view receives no error call and the code is
 * ignored.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.OrderListBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.view.OrderListView;

final class PagedOrderCallback implements NetworkCallback<OrderListBean> {

    final OrderListPresenter presenter;

    PagedOrderCallback(OrderListPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<OrderListBean> baseBean) {
        ((OrderListView) presenter.presenterView).onResult(baseBean);
    }

    @Override
    public final void onError(String errorMessage, int errorCode) { ToastUtils.showLong(errorMessage); }
}
