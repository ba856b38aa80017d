/*
 * Handles the outcome of removing a distributor. A result goes to the list view's showResult,
 * while any error calls showEmptyList and the message and code are not passed on.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.view.DistributorListView;

final class DistributorRemoveCallback implements NetworkCallback<String> {

    final DistributorListPresenter presenter;

    DistributorRemoveCallback(DistributorListPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<String> baseBean) {
        ((DistributorListView) presenter.presenterView).showResult(baseBean);
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((DistributorListView) presenter.presenterView).showEmptyList();
    }
}
