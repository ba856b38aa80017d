/*
 * Passes the logistics-list reply from PersonRepository.getLogistics to LogisticsPresenter's view,
 * forwarding both the success response and any failure message and code unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.LogisticsBean;

final class LogisticsLoadCallback implements NetworkCallback<LogisticsBean> {
	final LogisticsPresenter presenter;

	LogisticsLoadCallback(LogisticsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<LogisticsBean> response) {
		presenter.view.onResult(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
