/*
 * Sends the loaded data of the distributor being edited to the EditDistributorView of the issuing
 * presenter: the BaseBean on success, the message and code on error. The other edit-screen
 * requests report through their own callbacks to different view methods.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.EditDistributorBean;
import com.calverex.personmodule.view.EditDistributorView;

final class EditDistributorCallback implements NetworkCallback<EditDistributorBean> {

    final DistributorEditPresenter presenter;

    EditDistributorCallback(DistributorEditPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<EditDistributorBean> baseBean) {
        ((EditDistributorView) presenter.presenterView).onResult(baseBean);
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((EditDistributorView) presenter.presenterView).onError(errorMessage, errorCode);
    }
}
