/*
 * Receives the reply to CompanyInfoPresenter.saveCompany: a successful response goes to the view's
 * showDeleteResult, and a failure goes to onError with its message and code.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.bean.IdBean;

final class CompanySaveCallback implements NetworkCallback<IdBean> {
	final CompanyInfoPresenter presenter;

	CompanySaveCallback(CompanyInfoPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<IdBean> response) {
		presenter.view.showDeleteResult(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
