/*
 * Receives the reply to cancelling a settlement record: success calls the view's showRecords and
 * failure calls hideRecords, and neither reads the response body, message or code.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class SettleRecordActionCallback implements NetworkCallback<String> {
	final SettleRecordPresenter presenter;

	SettleRecordActionCallback(SettleRecordPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<String> response) {
		presenter.view.showRecords();
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.hideRecords();
	}
}
