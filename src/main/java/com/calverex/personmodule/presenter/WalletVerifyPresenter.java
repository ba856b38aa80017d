package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.WalletCallback;

/**
 * Presenter that checks the pay password before the safe phone can be changed.
 */
public final class WalletVerifyPresenter extends BasePresenter<WalletCallback> {
	final WalletCallback view = presenterView;
	public WalletVerifyPresenter(WalletCallback view) {
		super(view);
	}

	public void checkPayPassword(String password) {
		// The password is sent as entered, without any check on this side.
		view.onFinish();
		PersonRepository.getInstance()
				.checkPayPassword(password, new WalletVerifyCallback(this));
	}
}
