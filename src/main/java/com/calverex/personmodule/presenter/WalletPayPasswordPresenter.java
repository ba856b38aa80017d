/*
 * Sets the wallet pay password in two steps: sendCode checks the phone and requests an SMS through
 * SystemRepository, and setPayPassword checks lengths and saves through PersonRepository. Each
 * request has its own callback class.
 */
package com.calverex.personmodule.presenter;

import android.text.TextUtils;

import com.calverex.common.api.SystemRepository;
import com.calverex.common.base.App;
import com.calverex.common.base.BasePresenter;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.util.ValidateUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.PersonRepository;
import com.calverex.personmodule.view.wallet.WalletDataView;

public final class WalletPayPasswordPresenter extends BasePresenter<WalletDataView> {
	final WalletDataView view = presenterView;
	public WalletPayPasswordPresenter(WalletDataView view) {
		super(view);
	}

	public void sendCode(String phone) {
		// isEmpty runs first, so a null or empty phone never reaches isPhoneNumber, and either
		// failure shows a message through the view.
		if (TextUtils.isEmpty(phone) || !ValidateUtils.isPhoneNumber(phone)) {
			view.showMessage(App.getStringRes(R.string.mine_input_right_mobile));
		} else {
			view.onFinish();
			SystemRepository.getInstance()
					.sendSms(phone, new WalletSendCodeCallback(this));
		}
	}

	public void setPayPassword(String verifyId,
			String phone, String code, String password, String confirm) {
		// Both strings must be non-null because length() is called on them; if either is shorter
		// than 6, say 5 characters, a toast shows and nothing is sent.
		if (password.length() < 6 || confirm.length() < 6) {
			ToastUtils.showLong(App.getStringRes(R.string.mine_setting_pay_pwd_limit_six));
		} else {
			view.onFinish();
			PersonRepository.getInstance()
					.saveBalancePayment(verifyId, phone, code, password, confirm, new WalletSetPasswordCallback(this));
		}
	}
}
