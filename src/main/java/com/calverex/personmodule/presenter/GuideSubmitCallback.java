/*
 * Receives the result of submitting a guide for GuideEditPresenter. On success only the view's
 * showLoading is called and the returned IdBean is not handed on. An error passes its message and
 * code to the view's onError.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.bean.IdBean;
import com.calverex.personmodule.view.GuideDetailView;

final class GuideSubmitCallback implements NetworkCallback<IdBean> {

    final GuideEditPresenter presenter;

    GuideSubmitCallback(GuideEditPresenter presenter) { this.presenter = presenter; }

    @Override
    public final void onResult(BaseBean<IdBean> baseBean) {
        ((GuideDetailView) presenter.presenterView).showLoading();
    }

    @Override
    public final void onError(String errorMessage, int errorCode) {
        ((GuideDetailView) presenter.presenterView).onError(errorMessage, errorCode);
    }
}
