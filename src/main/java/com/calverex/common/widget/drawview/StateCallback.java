/*
 * Delivers the favourite-toggle reply from toggleFavorite to showState, or its failure message and
 * type to onError.
 */
package com.calverex.common.widget.drawview;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.StateBean;
import com.calverex.common.network.NetworkCallback;

final class StateCallback implements NetworkCallback<StateBean> {
    final DrawViewPresenter presenter;

    StateCallback(DrawViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<StateBean> data) {
        presenter.presenterView.showState(data);
    }

    @Override
    public final void onFailure(String errorMsg, int type) {
        presenter.presenterView.onError(errorMsg, type);
    }
}
