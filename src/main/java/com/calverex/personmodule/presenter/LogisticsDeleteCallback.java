/*
 * Receives the reply to LogisticsPresenter.deleteLogistics: success calls the view's showLoading
 * without using the response body, and failure forwards the message and code to onError.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;

final class LogisticsDeleteCallback implements NetworkCallback<String> {
	final LogisticsPresenter presenter;

	LogisticsDeleteCallback(LogisticsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<String> response) {
		presenter.view.showLoading();
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
