/*
 * Delivers the allowed markup range to the edit view's showRangeResult; submitDistributor later
 * checks the markup against a RangeBean's min and max. Errors go to onError unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.RangeBean;
import com.calverex.personmodule.view.EditDistributorView;

final class RangeCallback implements NetworkCallback<RangeBean> {

    final DistributorEditPresenter presenter;

    RangeCallback(DistributorEditPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<RangeBean> baseBean) {
        ((EditDistributorView) presenter.presenterView).showRangeResult(baseBean);
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((EditDistributorView) presenter.presenterView).onError(errorMessage, errorCode);
    }
}
