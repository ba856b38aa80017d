/*
 * Binds a personal or company account through PersonRepository and hands the reply to
 * AccountBindCallback, which forwards it to the view.
 */
package com.calverex.personmodule.presenter;

import com.calverex.common.base.BasePresenter;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.IdView;

public final class AccountBindPresenter extends BasePresenter<IdView> {
	/**
	 * Field initializers run after the super constructor returns, so this holds whatever
	 * presenterView was at that point.
	 */
	final IdView view = presenterView;
	public AccountBindPresenter(IdView view) {
		super(view);
	}

	public void bindAccount(boolean isCompany,
			String verifyId, String phone, String code) {
		// Company accounts are sent as type 2 and personal ones as 1, and AccountListCallback
		// files type 1 under person.
		int type = isCompany ? 2 : 1;
		view.onFinish();
		PersonRepository.getInstance()
				.addAccount(type, verifyId, phone, code, new AccountBindCallback(this));
	}
}
