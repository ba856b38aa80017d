/*
 * Forwards the pending-settlement reply from PersonRepository.getWaitSettle to
 * WaitSettlePresenter's view; success goes to onResult and the failure message and code go to
 * onError unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.WaitSettleBean;

final class WaitSettleLoadCallback implements NetworkCallback<WaitSettleBean> {
	final WaitSettlePresenter presenter;

	WaitSettleLoadCallback(WaitSettlePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<WaitSettleBean> response) {
		presenter.view.onResult(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
