/*
 * Forwards the single logistics entry loaded by CompanyInfoPresenter.loadCompanyLogistics to the
 * view, and both the success response and the failure message and code reach the view unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.LogisticsBean;

final class CompanyLogisticsLoadCallback implements NetworkCallback<LogisticsBean.ListBean> {
	final CompanyInfoPresenter presenter;

	CompanyLogisticsLoadCallback(CompanyInfoPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<LogisticsBean.ListBean> response) {
		presenter.view.onResult(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
