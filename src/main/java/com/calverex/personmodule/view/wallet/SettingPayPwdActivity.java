/*
 * Form for setting the wallet pay password, reached by the route "/person/set_pwd". It collects
 * the login password, phone, SMS code and the new password twice, and enables register only when
 * all five fields are non-empty. Get-code sends a code to the typed phone; startCountdown disables
 * the button and runs VerifyCodeTimer. Register hands all five values to
 * WalletPayPasswordPresenter.setPayPassword. On success the phone is posted on EventBus with tag
 * 6, and WalletActivity opens unless isSet was passed as true.
 */
package com.calverex.personmodule.view.wallet;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.common.holder.TaggedValue;
import com.calverex.personmodule.R;
import com.calverex.personmodule.presenter.WalletPayPasswordPresenter;

/**
 * 手机页--设置交易密码页
 */
@Route(path = "/person/set_pwd")
public class SettingPayPwdActivity extends BaseActivity implements InputEditText.TextChangeListener, WalletDataView {


    private InputEditText loginPwdInput;
    private InputEditText loginPhoneInput;
    private InputEditText codeInput;
    TextView getCodeView;
    private LinearLayout codeContainer;
    private InputEditText passInput;
    private InputEditText passAgainInput;
    private TextView tipsView;
    private TextView registerView;
    private CountDownTimer countDownTimer;
    /**
     * True from a successful send until resetTimer clears it.
     */
    boolean codeSent;

    private WalletPayPasswordPresenter presenter;
    @Autowired(name = "is_set")
    boolean isSet;

    @Override
    protected final void initView() {
        presenter = new WalletPayPasswordPresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_setting_pay_pwd_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        loginPwdInput = findViewById(R.id.input_login_pwd);
        // Four of the inputs report to this activity so that every length change re-checks the
        // register button.
        loginPwdInput.setTextChangeListener(this);
        loginPhoneInput = findViewById(R.id.input_login_phone);
        codeInput = findViewById(R.id.input_code);
        codeInput.setTextChangeListener(this);
        getCodeView = findViewById(R.id.tv_get_verify);
        getCodeView.setOnClickListener(this);
        codeContainer = findViewById(R.id.code_cntainer);
        passInput = findViewById(R.id.input_pass);
        passInput.setTextChangeListener(this);
        passAgainInput = findViewById(R.id.input_pass_again);
        passAgainInput.setTextChangeListener(this);
        tipsView = findViewById(R.id.tv_tips);
        registerView = findViewById(R.id.tv_register);
        registerView.setOnClickListener(this);
        // The phone field uses its own PayPwdInputListener instead of this activity.
        loginPhoneInput.setTextChangeListener(new PayPwdInputListener(this));
        countDownTimer = new VerifyCodeTimer(this);
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {

    }

    @Override
    protected void onViewClick(View view) {
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_get_verify) {
            // The code goes to the phone typed in the form.
            presenter.sendCode(loginPhoneInput.getText());

        } else if (id == R.id.tv_register) {
            // Any previous error is hidden before the new attempt; a failure shows it again
            // through onError.
            tipsView.setVisibility(View.GONE);
            // The presenter receives the raw texts in this order: login password, phone, code, new
            // password, repeated password.
            presenter.setPayPassword(loginPwdInput.getText(),
                    loginPhoneInput.getText(),
                    codeInput.getText(),
                    passInput.getText(),
                    passAgainInput.getText());
        }
    }

    @Override
    public final void onTextCount(int length) {
        updateRegisterEnabled();
    }


    final void updateRegisterEnabled() {
        // Example: four fields filled and the repeat-password field empty keeps register disabled;
        // any single empty field is enough.
        if (loginPhoneInput.getText().length() > 0
                && loginPwdInput.getText().length() > 0
                && codeInput.getText().length() > 0
                && passInput.getText().length() > 0
                && passAgainInput.getText().length() > 0) {
            registerView.setEnabled(true);
        } else {
            registerView.setEnabled(false);
        }
    }


    @Override
    public void onTipClick(View view) {

    }

    @Override
    public final void onRequestStart() {
        showLoadingDialog();
    }

    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<String> result) {
        ToastUtils.showLong(result.getMsg());
        hideLoadingDialog();
        // Tag 6 carries the phone used for the new password.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(6, loginPhoneInput.getText()));
        // With isSet false, WalletActivity is opened before this page finishes.
        if (!isSet) {
            WalletActivity.start(this);
        }
        finish();
    }

    @Override
    public final void onError(String msg, int code) {
        hideLoadingDialog();
        // Server errors appear in the inline tips view rather than as a toast.
        tipsView.setText(msg);
        tipsView.setVisibility(View.VISIBLE);
    }


    @Override
    public final void showMessage(String msg) {
        tipsView.setText(msg);
        tipsView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void startCountdown() {
        ToastUtils.showLong(getStringRes(R.string.mine_send_success));
        hideLoadingDialog();
        // codeSent is set before the button is disabled, as the state that stays in force while
        // the countdown runs.
        codeSent = true;
        getCodeView.setEnabled(false);
        countDownTimer.start();
    }

    /**
     * Clears the sent state when the countdown ends, so the phone field enables the button again.
     */
    final void resetTimer() {
        // Only the flag is reset here; the button state is left to the phone field's listener.
        codeSent = false;
    }

    //关闭定时任务
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled after the base class teardown, so no more countdown callbacks
        // arrive once the activity is gone.
        countDownTimer.cancel();
    }
}
