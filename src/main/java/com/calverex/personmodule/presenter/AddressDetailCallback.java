/*
 * Receives the address details response for AddressEditPresenter and forwards it to the
 * presenter's view. A result goes to showAddressDetails as the whole BaseBean, and an error goes
 * to onError with its message and code unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.AddressDetailsBean;

final class AddressDetailCallback implements NetworkCallback<AddressDetailsBean> {
    final AddressEditPresenter presenter;

    AddressDetailCallback(AddressEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(BaseBean<AddressDetailsBean> value) {
        presenter.presenterView.showAddressDetails(value);
    }

    @Override
    public final void onError(String errorMsg, int errorCode) {
        presenter.presenterView.onError(errorMsg, errorCode);
    }
}
