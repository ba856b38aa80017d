/*
 * Forwards the subsidy reply from PersonRepository.getSubsidy to SubsidyPresenter's view, passing
 * success responses and the failure message and code through unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.SubsidyBean;

final class SubsidyLoadCallback implements NetworkCallback<SubsidyBean> {
	final SubsidyPresenter presenter;

	SubsidyLoadCallback(SubsidyPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<SubsidyBean> response) {
		presenter.view.onResult(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
