/*
 * Forwards the save-address reply to the view of AddressEditPresenter, reading it through the
 * inherited presenterView field; both outcomes pass through unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.bean.IdBean;

final class AddressSaveCallback implements NetworkCallback<IdBean> {
    final AddressEditPresenter presenter;

    AddressSaveCallback(AddressEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(BaseBean<IdBean> value) {
        presenter.presenterView.onResult(value);
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {
        presenter.presenterView.onError(errorMsg, errorCode);
    }
}
