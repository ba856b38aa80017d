/*
 * Lets the user set a new password after a verification code has been checked. launch puts the
 * phone and code into the intent, and initView reads them back under the same keys. The confirm
 * button stays disabled until both password fields hold text. A click checks the two entries
 * locally and then sends phone, code and both passwords to LoginRepository.
 */
package com.calverex.loginmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.loginmodule.R;
import com.calverex.loginmodule.data.LoginRepository;

public class ChangePasswordActivity extends BaseActivity implements InputEditText.TextChangeListener {
	public InputEditText passwordInput;
	public InputEditText passwordAgainInput;

	private String phone;
	private String code;

	private TextView confirmView;

	/**
	 * The "phone" and "code" keys must match the ones initView reads.
	 */
	public static final void launch(Context context, String phone, String code) {
		Intent intent = new Intent(context, ChangePasswordActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("code", code);
		context.startActivity(intent);
	}

	@Override
	protected final void initView() {
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		code = intent.getStringExtra("code");
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.login_change_password_activity;
	}

	@Override
	protected final void initData(Bundle savedInstanceState) {
		passwordInput = (InputEditText) findViewById(R.id.input_password);
		passwordInput.setBac(R.color.login_bac);
		passwordAgainInput = (InputEditText) findViewById(R.id.input_password_again);
		passwordAgainInput.setBac(R.color.login_bac);
		confirmView = (TextView) findViewById(R.id.tv_confirm);

		// confirmView is the only view given this listener, so onViewClick treats every click as
		// confirm.
		confirmView.setOnClickListener(this);
		passwordInput.setTextChangeListener(this);
		passwordAgainInput.setTextChangeListener(this);
	}

	@Override
	protected final View getLoadingTarget() {
		return null;
	}

	@Override
	protected final void loadData() {
	}

	@Override
	protected void onViewClick(View v) {
		String password = passwordInput.getText();
		if (TextUtils.isEmpty(password)) {
			ToastUtils.showLong(getStringRes(R.string.login_enter_pass));
			return;
		}
		String passwordAgain = passwordAgainInput.getText();
		// The comparison is exact. For example, "abc" against "abd" shows the mismatch toast and
		// sends no request.
		if (!password.equals(passwordAgain)) {
			ToastUtils.showLong(getStringRes(R.string.login_pass_mismatch));
			return;
		}
		// The dialog opens before the request, and the result goes to a ChangePasswordCallback
		// that holds this activity.
		showLoadingDialog();
		LoginRepository.getInstance().resetPassword(phone, code, password, passwordAgain, new ChangePasswordCallback(this));
	}

	@Override
	public void onTipClick(View v) {
	}

	@Override
	public final void onTextCount(int count) {
		// The count argument is ignored and both fields are checked again on every change, so
		// clearing either field disables confirm.
		if (passwordInput.getText().length() > 0 && passwordAgainInput.getText().length() > 0) {
			confirmView.setEnabled(true);
		} else {
			confirmView.setEnabled(false);
		}
	}
}
