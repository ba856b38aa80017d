/*
 * Relays the reply to EvaluatePresenter.loadEvaluates: the list of items to evaluate reaches the
 * view's onResult inside its response wrapper, and a failure passes the server message and code
 * straight to onError.
 */
package com.calverex.ordermodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.EvaluateBean;

import java.util.List;

final class EvaluateListCallback implements NetworkCallback<List<EvaluateBean>> {

    final EvaluatePresenter presenter;

    EvaluateListCallback(EvaluatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<List<EvaluateBean>> baseBean) {
        presenter.presenterView.onResult(baseBean);
    }

    @Override
    public final void onFailure(String msg, int code) {
        presenter.presenterView.onError(msg, code);
    }
}
