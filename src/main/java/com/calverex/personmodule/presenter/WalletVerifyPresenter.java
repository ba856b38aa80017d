package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.WalletCallback;

/**
 * Presenter that asks for a verification code for the given phone.
 */
public final class WalletVerifyPresenter extends BasePresenter<WalletCallback> {
	final WalletCallback view = presenterView;
	public WalletVerifyPresenter(WalletCallback view) {
		super(view);
	}

	public void requestVerifyCode(String phone) {
		// The phone is sent without any format check, unlike sendCode in the pay password
		// presenter.
		view.onFinish();
		PersonRepository.getInstance()
				.requestVerifyCode(phone, new WalletVerifyCallback(this));
	}
}
