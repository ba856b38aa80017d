/*
 * Delivers the reply to LogisticsPresenter.submitLogistics to its StringResultView: success goes
 * to onResult, and an error passes message and code to onError.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.view.StringResultView;

final class LogisticsCallback implements NetworkCallback<String> {
    /**
     * The view is looked up from this presenter at reply time.
     */
    final LogisticsPresenter presenter;

    LogisticsCallback(LogisticsPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<String> result) {

        ((StringResultView) presenter.presenterView).onResult(result);
    }

    @Override
    public final void onError(String msg, int code) {

        ((StringResultView) presenter.presenterView).onError(msg, code);
    }
}
