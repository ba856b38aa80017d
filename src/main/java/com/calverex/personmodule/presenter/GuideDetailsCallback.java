/*
 * Relays the guide details request for GuideDetailsPresenter to its GuideDetailsView: the BaseBean
 * on success, the message and code unchanged on error. It is separate from GuideDetailCallback,
 * which serves the edit presenter and a different view type.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.GuideDetailsBean;
import com.calverex.personmodule.view.GuideDetailsView;

final class GuideDetailsCallback implements NetworkCallback<GuideDetailsBean> {

    final GuideDetailsPresenter presenter;

    GuideDetailsCallback(GuideDetailsPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<GuideDetailsBean> baseBean) {
        ((GuideDetailsView) presenter.presenterView).onResult(baseBean);
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((GuideDetailsView) presenter.presenterView).onError(errorMessage, errorCode);
    }
}
