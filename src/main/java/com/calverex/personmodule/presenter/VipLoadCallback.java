/*
 * Forwards the VIP reply from PersonRepository.getVip to VipPresenter's view, sending success to
 * onResult and the failure message and code to onError unchanged.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.personmodule.data.bean.VipBean;

final class VipLoadCallback implements NetworkCallback<VipBean> {
	final VipPresenter presenter;

	VipLoadCallback(VipPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(BaseBean<VipBean> response) {
		presenter.view.onResult(response);
	}

	@Override
	public void onError(String failMsg, int code) {
		presenter.view.onError(failMsg, code);
	}
}
