/*
 * Shows the wallet's safe phone and lets the user change it after confirming the pay password.
 * Tapping change opens PasswordInputDialog, but only when a safe phone is set. A finished password
 * goes to WalletVerifyPresenter.checkPayPassword. On success ChangePhoneActivity opens and the
 * dialog is dismissed; on error the dialog is cleared and shows its error state. Event type 65
 * closes this page as well.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.widget.PassWordInputView;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.WalletInfoBean;
import com.calverex.personmodule.dialog.PasswordInputDialog;
import com.calverex.personmodule.presenter.WalletVerifyPresenter;

/**
 * 手机钱包--设置安全手机页
 */
public class SetSafePhoneActivity extends BaseActivity implements PassWordInputView.OnFinishListener, WalletCallback {


    private TextView safePhoneView;
    private TextView changePhoneView;
    private WalletVerifyPresenter presenter;
    private PasswordInputDialog verifyDialog;
    private WalletInfoBean walletInfo;

    public static void launch(Context context, WalletInfoBean walletInfo) {
        Intent intent = new Intent(context, SetSafePhoneActivity.class);
        intent.putExtra("data", walletInfo);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        presenter = new WalletVerifyPresenter(this);
        walletInfo = (WalletInfoBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_set_safe_phone_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        safePhoneView = findViewById(R.id.tv_phone);
        changePhoneView = findViewById(R.id.tv_change_phone);
        changePhoneView.setOnClickListener(this);
        verifyDialog = new PasswordInputDialog(this, this);
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {
        safePhoneView.setText(walletInfo.getSafePhone());
    }

    @Override
    protected void onViewClick(View view) {

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_change_phone) {
            //手机不为空 才弹出验证框
            if (TextUtils.isEmpty(walletInfo.getSafePhone())) return;
            // The dialog is built once in initData and reused for every tap.
            verifyDialog.show();
        }
    }


    @Override
    protected final void onEventHandled(int type, Object data) {
        // 65 is the tag ChangePhoneActivity posts after saving a new number, so this page closes
        // once the change is made.
        if (type == 65) {
            finish();
        }
    }

    @Override
    public final void onRequestStart() {
    }

    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<String> result) {
        hideLoadingDialog();
        // The phone screen is launched with the same walletInfo this page received.
        ChangePhoneActivity.launch(this, walletInfo);
        //关闭弹出框
        verifyDialog.dismiss();
    }

    @Override
    public final void onError(String msg, int code) {
        hideLoadingDialog();
        // Clearing the input before showing the error lets the user type the password again
        // straight away.
        verifyDialog.clearInput();
        verifyDialog.showError();
    }

    @Override
    public final void onInputFinished(String pwd) {
        // Called by the password input once entry is complete; the dialog stays open until the
        // presenter answers.
        presenter.checkPayPassword(pwd);
    }
}
