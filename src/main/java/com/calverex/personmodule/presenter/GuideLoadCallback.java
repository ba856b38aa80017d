/*
 * Forwards the guide-list reply to GuidePresenter's view; on failure the message is kept, but the
 * view always gets 1 as the code, whatever code arrived.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.GuideBean;

final class GuideLoadCallback implements NetworkCallback<GuideBean> {
	final GuidePresenter presenter;

	GuideLoadCallback(GuidePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<GuideBean> response) {
		presenter.view.onResult(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, 1);
	}
}
