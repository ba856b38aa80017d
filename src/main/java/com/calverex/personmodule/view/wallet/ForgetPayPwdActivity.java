/*
 * Verifies identity by SMS before a new pay password is set. loadData fills the hint with the
 * formatted safe phone. The send button asks WithdrawPresenter for a code, and onCodeResult starts
 * ForgetPwdCountDownTimer. Confirm sends the safe phone and the typed code to checkSendPayCode,
 * and onResult opens ChangePayPwdActivity in forget mode and closes this page.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.WalletInfoBean;
import com.calverex.personmodule.presenter.WithdrawPresenter;

/**
 * 手机钱包--忘记交易密码页
 * 用于发送验证码验证身份
 */
public class ForgetPayPwdActivity extends BaseActivity implements PayPwdResultView {

    private TextView phoneTextView;
    EditText codeInput;
    TextView sendCodeView;
    TextView confirmView;
    private TextView countdownView;
    private CountDownTimer countDownTimer;


    private WithdrawPresenter presenter;
    private WalletInfoBean walletInfo;
    /**
     * The "{phone}" placeholder is replaced in loadData with the formatted safe phone.
     */
    public String hintTemplate = "我们将发送验证码到{phone}，请输入验证码以验证身份";


    public static void launch(Context context, WalletInfoBean walletInfo) {
        Intent intent = new Intent(context, ForgetPayPwdActivity.class);
        intent.putExtra("data", walletInfo);
        context.startActivity(intent);

    }

    @Override
    protected final void initView() {
        presenter = new WithdrawPresenter(this);
        walletInfo = (WalletInfoBean) getIntent().getSerializableExtra("data");

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_foeget_pay_pwd_activity;

    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        phoneTextView = findViewById(R.id.phone_tv);
        codeInput = findViewById(R.id.et_code);
        sendCodeView = findViewById(R.id.tv_send);
        sendCodeView.setOnClickListener(this);
        confirmView = findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        // Confirm starts disabled; InputNotEmptyWatcher, attached to the code field below, is
        // built with this activity.
        confirmView.setEnabled(false);
        countdownView = findViewById(R.id.tv_code);
        countDownTimer = new ForgetPwdCountDownTimer(this);
        codeInput.addTextChangedListener(new InputNotEmptyWatcher(this));
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {
        // Uses walletInfo from the launch intent, so the activity needs the "data" extra to show
        // its hint.
        phoneTextView.setText(hintTemplate.replace("{phone}", DensityUtils.formatPhone(walletInfo.getSafePhone())));
    }

    @Override
    protected void onViewClick(View view) {

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send) {
            // Both the send and the check use the wallet's stored safe phone; the user cannot
            // choose another number here.
            presenter.sendCode(walletInfo.getSafePhone());
        } else if (view.getId() == R.id.tv_confirm) {
            presenter.checkSendPayCode(walletInfo.getSafePhone(), codeInput.getText().toString());
        }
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
        hideLoadingDialog();
        // Passing true makes ChangePayPwdActivity skip the old-password check and go straight to
        // setting a new password.
        ChangePayPwdActivity.launch(this, walletInfo, true);
        finish();
    }

    @Override
    public final void onError(String msg, int code) {
        hideLoadingDialog();
    }


    //验证码发送成功
    @Override
    public final void onCodeResult(BaseBean<String> result) {
        // The countdown is started only in this success callback, so a failed send goes to onError
        // and starts no countdown.
        countDownTimer.start();
        hideLoadingDialog();
        ToastUtils.showLong(result.getMsg());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from calling back into a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
