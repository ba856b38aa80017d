/*
 * Completes each page request for the collect list from CollectPresenter. It passes the BaseBean
 * result to the view's onResult and errors to its onError with message and code intact.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.CollectInfoBean;

final class CollectCallback implements NetworkCallback<CollectInfoBean> {
    final CollectPresenter presenter;

    CollectCallback(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(BaseBean<CollectInfoBean> value) {
        presenter.presenterView.onResult(value);
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {
        presenter.presenterView.onError(errorMsg, errorCode);
    }
}
