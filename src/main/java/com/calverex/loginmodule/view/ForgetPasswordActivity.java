/*
 * Collects the phone number and SMS code needed for a password reset, then hands them to
 * ChangePasswordActivity. The get-code button first checks the on-screen image verification and
 * the phone format, and only then asks SystemRepository to send the SMS. The confirm button is
 * enabled only while the image-verify, phone and code fields all have text. A countdown timer is
 * created in initData and cancelled in onDestroy. An EmptyHolder event closes the screen.
 */
package com.calverex.loginmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.api.SystemRepository;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.holder.EmptyHolder;
import com.calverex.common.util.ValidateUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.common.widget.VerifyCodeView;
import com.calverex.loginmodule.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPasswordActivity extends BaseActivity implements InputEditText.TextChangeListener {
	public InputEditText imgVerifyInput;
	public VerifyCodeView verifyView;
	public InputEditText phoneInput;
	public InputEditText codeInput;
	public TextView getCodeButton;
	public LinearLayout codeContainer;

	/**
	 * Created in initData and cancelled in onDestroy.
	 */
	CountDownTimer countDownTimer;

	private TextView confirmButton;

	private String phone;

	boolean timerRunning = false;

	public static void launch(Context context) {
		context.startActivity(new Intent(context, ForgetPasswordActivity.class));
	}

	@Override
	protected final void initView() {
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.login_forget_password_activity;
	}

	@Override
	protected final void initData(Bundle savedInstanceState) {
		imgVerifyInput = (InputEditText) findViewById(R.id.input_img_verify);
		imgVerifyInput.setBac(R.color.login_bac);
		verifyView = (VerifyCodeView) findViewById(R.id.verify_view);
		phoneInput = (InputEditText) findViewById(R.id.input_phone);
		phoneInput.setBac(R.color.login_bac);
		codeInput = (InputEditText) findViewById(R.id.input_code);
		codeInput.setBac(R.color.login_bac);
		getCodeButton = (TextView) findViewById(R.id.tv_get_verify);
		codeContainer = (LinearLayout) findViewById(R.id.code_cntainer);
		getCodeButton.setOnClickListener(this);
		confirmButton = (TextView) findViewById(R.id.tv_confirm);
		confirmButton.setOnClickListener(this);

		imgVerifyInput.setTextChangeListener(this);
		codeInput.setTextChangeListener(this);
		// The phone field gets its own watcher object, while the other two fields report to
		// onTextCount here.
		phoneInput.setTextChangeListener(new ForgetPasswordTextWatcher(this));

		countDownTimer = new ForgetPasswordTimer(this);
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
		int id = v.getId();
		if (id == R.id.tv_get_verify) {
			// The image verification is checked before the phone, so a wrong image code stops the
			// send even when the phone is valid.
			if (!verifyView.verify(imgVerifyInput.getText())) {
				ToastUtils.showLong(getStringRes(R.string.login_enter_img_verify));
				return;
			}
			// The phone is stored when a send is attempted; confirm reads the field again, so a
			// code asked for on an earlier visit still reaches the next step with its phone.
			phone = phoneInput.getText();
			// An empty phone and a badly formed phone both show the same hint.
			if (TextUtils.isEmpty(phone) || !ValidateUtils.isPhoneNumber(phone)) {
				ToastUtils.showLong(getStringRes(R.string.login_enter_phone));
				return;
			}
			showLoadingDialog();
			// The result goes to a ForgetPasswordCallback that holds this activity.
			SystemRepository.getInstance().sendSms(phone, new ForgetPasswordCallback(this));
		} else if (id == R.id.tv_confirm) {
			// Confirm checks only that a code was entered. The code itself is passed on without
			// being checked here.
			String code = codeInput.getText();
			if (TextUtils.isEmpty(code)) {
				ToastUtils.showLong(getStringRes(R.string.login_input_verify_code));
				return;
			}
			ChangePasswordActivity.launch(this, phoneInput.getText(), code);
		}
	}

	@Override
	public void onTipClick(View v) {
	}

	@Override
	public final void onTextCount(int count) {
		updateConfirmState();
	}

	final void updateConfirmState() {
		// All three fields must be non-empty, so clearing any of them disables confirm again.
		if (phoneInput.getText().length() > 0 && codeInput.getText().length() > 0 && imgVerifyInput.getText().length() > 0) {
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A CountDownTimer keeps ticking until it is cancelled, so it is stopped here once the
		// screen is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * Runs on the main thread so finish() is safe whatever thread posts the EmptyHolder.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void finishActivity(EmptyHolder event) {
		finish();
	}
}
