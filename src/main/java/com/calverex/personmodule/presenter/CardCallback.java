/*
 * Completes the card request from CardPresenter by handing the whole BaseBean result to the view's
 * onResult, or the error message and code to its onError, without changing either.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.CardBean;

final class CardCallback implements NetworkCallback<CardBean> {
    final CardPresenter presenter;

    CardCallback(CardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(BaseBean<CardBean> value) {
        presenter.presenterView.onResult(value);
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {
        presenter.presenterView.onError(errorMsg, errorCode);
    }
}
