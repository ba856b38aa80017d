/*
 * Reports the guide detail load to the GuideDetailView of GuideEditPresenter, passing the BaseBean
 * through on success. On error the message is forwarded with the code fixed at 1, whatever
 * errorCode the network layer reported.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.GuideDetailBean;
import com.calverex.personmodule.view.GuideDetailView;

final class GuideDetailCallback implements NetworkCallback<GuideDetailBean> {

    final GuideEditPresenter presenter;

    GuideDetailCallback(GuideEditPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<GuideDetailBean> baseBean) {
        ((GuideDetailView) presenter.presenterView).onResult(baseBean);
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((GuideDetailView) presenter.presenterView).onError(errorMessage, 1);
    }
}
