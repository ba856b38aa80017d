/*
 * Logs the user in through a LoginPresenter and reacts to the result. initData styles the register
 * prompt, wires the three buttons and prefills the saved account. onFinish shows the loading
 * dialog, and onResult or onError hides it. On a successful status, onResult saves the session
 * values in SpHelper, opens the home route and closes this screen. Register and forgot-password
 * open their own screens.
 */
package com.calverex.loginmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.Md5Utils;
import com.calverex.common.util.SpHelper;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.loginmodule.R;
import com.calverex.loginmodule.data.bean.LoginBean;
import com.calverex.loginmodule.presenter.LoginPresenter;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/login")
public class LoginActivity extends BaseActivity implements LoginView {
	/**
	 * Filled from the "refresh" intent extra when the route is injected.
	 */
	@Autowired(name = "refresh")
	public boolean refresh;

	private InputEditText accountInput;
	private InputEditText passInput;
	private TextView loginButton;
	private TextView registerView;
	private TextView forgetView;

	private LoginPresenter presenter;

	public static void launch(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	@Override
	protected final void initView() {
		// The presenter is built in initView and reports back through the LoginView methods below.
		presenter = new LoginPresenter(this);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.login_activity;
	}

	@Override
	protected final void initData(Bundle savedInstanceState) {
		accountInput = (InputEditText) findViewById(R.id.input_account);
		passInput = (InputEditText) findViewById(R.id.input_pass);
		loginButton = (TextView) findViewById(R.id.tv_login);
		registerView = (TextView) findViewById(R.id.tv_register);
		forgetView = (TextView) findViewById(R.id.tv_forget);

		SpannableStringBuilder spannableString = new SpannableStringBuilder(getStringRes(R.string.login_tip_register));
		// Colors from just after the first full-width question mark to the end. If that mark is
		// missing, indexOf gives -1, so the color starts at 0 and covers the whole text.
		spannableString.setSpan(new ForegroundColorSpan(getColorRes(R.color.main_color)), spannableString.toString().indexOf("？") + 1,
				spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		registerView.setText(spannableString);
		loginButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		forgetView.setOnClickListener(this);

		String account = SpHelper.getInstance().getString("account");
		// The account field is prefilled unless the stored value is the empty string.
		if (!"".equals(account)) {
			accountInput.setText(account);
		}
	}

	@Override
	protected final boolean isSwipeEnabled() {
		return false;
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
		if (v.getId() == R.id.tv_register) {
			RegisterActivity.start(this);
		} else if (v.getId() == R.id.tv_login) {
			String account = accountInput.getText();
			String pass = passInput.getText();
			// Inputs go to the presenter as they are, with no checks on this screen.
			presenter.login(account, pass);
		} else if (v.getId() == R.id.tv_forget) {
			ForgetPasswordActivity.launch(this);
		}
	}

	@Override
	public final void onRequestStart() {
	}

	@Override
	public final void onFinish() {
		// The loading dialog opens here and closes in onResult or onError.
		showLoadingDialog();
	}

	@Override
	public final void onResult(BaseBean<LoginBean> bean) {
		hideLoadingDialog();
		LoginBean loginBean = bean.getResult();
		String token = loginBean.getToken();
		// The apiId is the MD5 of the token, computed before the status is checked.
		String apiId = Md5Utils.md5(token);
		// Status 2 only shows the frozen-account toast. Status 1 stores the session. Any other
		// status does neither.
		if (loginBean.getStatus() == 2) {
			ToastUtils.showLong(getStringRes(R.string.login_account_freeze));
		} else if (loginBean.getStatus() == 1) {
			SpHelper.getInstance().putString("id", loginBean.getDistributor_id());
			SpHelper.getInstance().putString("token", token);
			SpHelper.getInstance().putString("apiId", apiId);
			// Concatenating with "" turns each area value into a String before it is stored.
			SpHelper.getInstance().putString("province", "" + loginBean.getProvince());
			SpHelper.getInstance().putString("city", "" + loginBean.getCity());
			SpHelper.getInstance().putString("district", "" + loginBean.getDistrict());
			ARouter.getInstance().build("/main/home").navigation();
			finish();
		}
		// This event is posted for every result, whatever the status.
		EventBus.getDefault().post(new TaggedValue(2));
	}

	@Override
	public final void onError(String error, int code) {
		hideLoadingDialog();
	}
}
