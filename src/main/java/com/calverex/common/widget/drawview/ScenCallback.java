/*
 * Passes a page of scenes from loadScens to showScens, or a failure's message and type to onError,
 * through the presenter's view.
 */
package com.calverex.common.widget.drawview;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.ScenBean;
import com.calverex.common.network.NetworkCallback;

final class ScenCallback implements NetworkCallback<ScenBean> {
    final DrawViewPresenter presenter;

    ScenCallback(DrawViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<ScenBean> t) {
        presenter.presenterView.showScens(t);
    }

    @Override
    public final void onFailure(String errorMsg, int type) {
        presenter.presenterView.onError(errorMsg, type);
    }
}
