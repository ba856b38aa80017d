/*
 * Loads wallet info with no arguments. Each call first calls the view's onFinish, and the reply
 * comes back through WalletInfoLoadCallback.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.WalletView;

public final class WalletInfoPresenter extends BasePresenter<WalletView> {
	final WalletView view = presenterView;
	public WalletInfoPresenter(WalletView view) {
		super(view);
	}

	public void loadWalletInfo() {
		view.onFinish();
		PersonRepository.getInstance()
				.getWalletInfo(new WalletInfoLoadCallback(this));
	}
}
