/*
 * Forwards a page of lamp results from loadLamps to showLamps, or a failure's message and type to
 * onError, through the presenter's view.
 */
package com.calverex.common.widget.drawview;

import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.LampBean;
import com.calverex.common.network.NetworkCallback;

final class LampCallback implements NetworkCallback<LampBean> {
    final DrawViewPresenter _presenter;

    LampCallback(DrawViewPresenter presenter) {
        this._presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseBean<LampBean> data) {
        _presenter.presenterView.showLamps(data);
    }

    @Override
    public final void onFailure(String errorMsg, int type) {
        _presenter.presenterView.onError(errorMsg, type);
    }
}
