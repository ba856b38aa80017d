/*
 * Handles the batch-cart reply from submitSkuList: any success only calls submitSuccess, and a
 * failure forwards its message and type to onError.
 */
package com.calverex.common.widget.drawview;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.network.NetworkCallback;

final class IdCallback implements NetworkCallback<IdBean> {
    final DrawViewPresenter presenter;

    IdCallback(DrawViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<IdBean> data) {
        presenter.presenterView.submitSuccess();
    }

    @Override
    public final void onFailure(String errorMsg, int type) {
        presenter.presenterView.onError(errorMsg, type);
    }
}
