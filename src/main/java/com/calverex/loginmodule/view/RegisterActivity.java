/*
 * Registration screen that sends account, verification code and both password entries to
 * RegisterPresenter, and on success opens CompleteInformationActivity with the returned id.
 * RegisterTextWatcher enables the get-code button from the account text, and RegisterTimer
 * disables it during a countdown. The shared codeSent flag stops the watcher from re-enabling the
 * button mid-countdown. The register button is enabled only when all four inputs hold text.
 */
package com.calverex.loginmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.IdBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.loginmodule.R;
import com.calverex.loginmodule.presenter.RegisterPresenter;

public class RegisterActivity extends BaseActivity implements InputEditText.TextChangeListener, RegisterView {

    private InputEditText accountInput, codeInput, passwordInput, passwordAgainInput;
    /**
     * Package-visible so RegisterTextWatcher and RegisterTimer can enable it and change its text.
     */
    TextView getVerifyButton;
    private RegisterPresenter presenter;
    private CountDownTimer countDownTimer;
    private TextView tipsText,registerButton;
    /**
     * True from onVerifyCodeSent until RegisterTimer finishes.
     */
    boolean codeSent=false;


    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected final void initView() {
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.login_activity_register;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        accountInput = findViewById(R.id.input_account);
        accountInput.setBac(R.color.login_bac);
        codeInput = findViewById(R.id.input_code);
        codeInput.setBac(R.color.login_bac);
        codeInput.setTextChangeListener(this);
        getVerifyButton = findViewById(R.id.tv_get_verify);
        getVerifyButton.setOnClickListener(this);
        passwordInput = findViewById(R.id.input_pass);
        passwordInput.setBac(R.color.login_bac);
        passwordInput.setTextChangeListener(this);
        passwordAgainInput = findViewById(R.id.input_pass_again);
        passwordAgainInput.setBac(R.color.login_bac);
        passwordAgainInput.setTextChangeListener(this);
        tipsText = findViewById(R.id.tv_tips);
        registerButton=findViewById(R.id.tv_register);
        registerButton.setOnClickListener(this);
        // Only the account field uses RegisterTextWatcher, because its text also gates the
        // get-code button; the other three inputs report to this activity.
        accountInput.setTextChangeListener(new RegisterTextWatcher(this));
        countDownTimer = new RegisterTimer(this);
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
        // The previous tip is hidden before each request so only the latest message shows.
        if (id == R.id.tv_get_verify) {
            tipsText.setVisibility(View.GONE);
            presenter.sendVerifyCode(accountInput.getText());
        } else if (id == R.id.tv_register) {
            tipsText.setVisibility(View.GONE);
            // The four raw texts go to the presenter as given; the two password entries are not
            // compared here.
            presenter.register(accountInput.getText(), codeInput.getText(), passwordInput.getText(), passwordAgainInput.getText());
        }
    }

    @Override
    public final void onRequestStart() {

    }

    /**
     * The loading dialog is shown from this presenter callback; onResult, onVerifyCodeSent and
     * onError each hide it.
     */
    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<IdBean> data) {
        hideLoadingDialog();
        // Finishing after launching removes this screen from the back stack, so the next step does
        // not return to it.
        CompleteInformationActivity.launch(this, data.getResult().getId());
        finish();
    }

    @Override
    public final void onVerifyCodeSent() {
        ToastUtils.showLong(getStringRes(R.string.login_send_success));
        hideLoadingDialog();
        // Set before the timer starts so that account edits during the countdown leave the button
        // disabled.
        codeSent=true;
        getVerifyButton.setEnabled(false);
        countDownTimer.start();
    }

    @Override
    public final void showMessage(String msg) {
        tipsText.setVisibility(View.VISIBLE);
        tipsText.setText(msg);
    }

    @Override
    public final void onError(String msg, int code) {
        hideLoadingDialog();
    }

    /**
     * Cancelling stops pending ticks from touching the button after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer!=null)
        countDownTimer.cancel();
    }

    /**
     * Recomputes from all four fields rather than the one that changed. For example, if the
     * account, the code and the first password are filled but the repeat is empty, the button
     * stays disabled.
     */
    final void updateButtonState(){
        if (accountInput.getText().length()>0 && codeInput.getText().length()>0 &&
                passwordInput.getText().length()>0 && passwordAgainInput.getText().length()>0){
            registerButton.setEnabled(true);
        }else {
            registerButton.setEnabled(false);
        }
    }

    /**
     * The count is ignored and the whole form is re-checked.
     */
    @Override
    public final void onTextCount(int count) {

        updateButtonState();
    }

    @Override
    public void onTipClick(View view) {
    }
}
