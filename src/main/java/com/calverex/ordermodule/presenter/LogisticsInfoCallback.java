/*
 * Completes a LogisticsInfoPresenter.loadLogistics request by sending either the wrapped list or
 * the failure message and code to the presenter's view.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.LogisticsInfoBean;

import java.util.List;

/**
 * Passes the logistics list to the view.
 */
final class LogisticsInfoCallback implements NetworkCallback<List<LogisticsInfoBean>> {

    final LogisticsInfoPresenter presenter;

    LogisticsInfoCallback(LogisticsInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<List<LogisticsInfoBean>> baseBean) {
        // The whole wrapper goes to onResult; the list inside is not checked for null or emptiness
        // here.
        presenter.presenterView.onResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        // Message and code are forwarded unchanged.
        presenter.presenterView.onError(msg, code);
    }
}
