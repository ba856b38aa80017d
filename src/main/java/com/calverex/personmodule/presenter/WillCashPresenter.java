/*
 * Backs the withdrawal screen by loading its data, sending an SMS code and submitting a
 * withdrawal, each with its own callback. Loading shows the request-start state, and the other two
 * calls run onFinish first.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.api.SystemRepository;
import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.data.bean.AccountListBean;
import com.calverex.personmodule.view.wallet.WillCashView;

public final class WillCashPresenter extends BasePresenter<WillCashView> {
	final WillCashView view = presenterView;
	public WillCashPresenter(WillCashView view) {
		super(view);
	}

	public void loadWillCash() {
		view.onRequestStart();
		PersonRepository.getInstance().getWillCash(new WillCashLoadCallback(this));
	}

	public void sendCode(String phone) {
		view.onFinish();
		SystemRepository.getInstance()
				.sendSms(phone, new WillCashAccountCallback(this));
	}

	/**
	 * Only the account's id is sent, so account must be non-null, and code and money are passed on
	 * as given.
	 */
	public void applyWithdraw(AccountListBean.ListBean account,
			String code, String money) {
		view.onFinish();
		PersonRepository.getInstance().submitSettleApply(account.getId(),
				code, money, new WillCashSubmitCallback(this));
	}
}
