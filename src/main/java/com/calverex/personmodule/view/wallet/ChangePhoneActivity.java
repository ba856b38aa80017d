/*
 * Changes the wallet's safe phone number through PhoneCodePresenter. Tapping get-code sends a code
 * to the typed number; the presenter's showLoading callback then disables the button and starts
 * ResendCountDownTimer. Tapping change sends the number and code to savePhone, and onResult posts
 * the new number on EventBus with tag 65 before closing. isSend blocks the text watcher from
 * re-enabling the get-code button while a countdown runs, until validateCodeIsEmpty clears it.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ToastUtils;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.WalletInfoBean;
import com.calverex.personmodule.presenter.PhoneCodePresenter;

/**
 * 手机钱包--修改安全手机页
 */
public class ChangePhoneActivity extends BaseActivity implements TextWatcher, ResendCodeView {


    private EditText tvPhone;
    private EditText etCode;
    TextView tvCode;
    private CountDownTimer countDownTimer;
    private TextView tvChangePhone;
    /**
     * True from a successful send until validateCodeIsEmpty runs; while true, typing in the phone
     * field does not touch the get-code button.
     */
    boolean isSend;
    private WalletInfoBean walletInfo;
    private PhoneCodePresenter presenter;

    public static void launch(Context context, WalletInfoBean walletInfo) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        intent.putExtra("data", walletInfo);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        walletInfo = (WalletInfoBean) getIntent().getSerializableExtra("data");
        presenter = new PhoneCodePresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_change_phone_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        tvPhone = findViewById(R.id.tv_phone);
        tvCode = findViewById(R.id.tv_get_verify);
        tvCode.setOnClickListener(this);
        etCode = findViewById(R.id.tv_code);
        tvChangePhone = findViewById(R.id.tv_change_phone);
        tvChangePhone.setOnClickListener(this);
        countDownTimer = new ResendCountDownTimer(this);
        // The phone field drives the get-code button through onTextChanged below.
        tvPhone.addTextChangedListener(this);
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
        if (view.getId() == R.id.tv_get_verify) {
            // The code goes to the number typed in the field, not to the phone stored in
            // walletInfo.
            presenter.sendPhoneCode(tvPhone.getText().toString());
        } else if (view.getId() == R.id.tv_change_phone) {
            presenter.savePhone(tvPhone.getText().toString(), etCode.getText().toString());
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
    public final void showLoading() {
        ToastUtils.showLong(getStringRes(R.string.mine_send_success));
        hideLoadingDialog();
        // isSend is set before the button is disabled so a text change during the countdown cannot
        // re-enable it.
        isSend = true;
        tvCode.setEnabled(false);
        countDownTimer.start();
    }

    @Override
    public final void onResult(BaseBean<String> result) {
        hideLoadingDialog();
        ToastUtils.showLong(result.getMsg());
        // Tag 65 carries the new number; SetSafePhoneActivity finishes when its onEventHandled
        // gets type 65.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(65, tvPhone.getText().toString()));
        finish();
    }

    @Override
    public final void onError(String msg, int code) {
        hideLoadingDialog();
    }


    /**
     * Once the countdown ends a new code may be asked for: the get-code button follows the phone
     * field again.
     */
    final void validateCodeIsEmpty() {
        isSend = false;
        tvCode.setEnabled(tvPhone.getText().length() > 0);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from firing its callbacks after the views are gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // While a code is pending the button stays disabled whatever is typed; otherwise it is
        // enabled for any non-empty text, so an empty field disables it.
        if (!isSend) {
            tvCode.setEnabled(charSequence.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
