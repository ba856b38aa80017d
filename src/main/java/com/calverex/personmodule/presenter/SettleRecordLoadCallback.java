/*
 * Forwards the settlement-record list from PersonRepository.getSettleRecord to
 * SettleRecordPresenter's view, passing success responses and the failure message and code through
 * unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.SettleRecordBean;

final class SettleRecordLoadCallback implements NetworkCallback<SettleRecordBean> {
	final SettleRecordPresenter presenter;

	SettleRecordLoadCallback(SettleRecordPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<SettleRecordBean> response) {
		presenter.view.onResult(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
