/*
 * Drives a pay-password screen in one of two modes chosen by the launch flag. In change mode each
 * finished entry is sent to presenter.checkPayPassword. In forget mode the user types a new
 * password twice and, if both match, presenter.savePayPassword sends them. The presenter's
 * callbacks steer the screen: onResult shows the server message and closes the page, while onError
 * and showLoading switch it into forget mode and clear the field so the next entries set a new
 * password.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.PassWordInputView;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.WalletInfoBean;
import com.calverex.personmodule.presenter.ChangePayPwdPresenter;

/**
 * 手机钱包--修改支付密码页
 */
public class ChangePayPwdActivity extends BaseActivity implements PassWordInputView.OnFinishListener, LoadingView {


    PassWordInputView passwordInput;

    private TextView tipView;
    /**
     * 是否已输入第一遍密码
     */
    private boolean isConfirming;
    /**
     * 是否忘记了密码
     */
    private boolean isForget;
    /**
     * 交易密码-第一次输入
     */
    private String firstPassword = "";
    /**
     * 确认交易密码
     */
    private String confirmPassword = "";
    /**
     * 钱包信息
     */
    private WalletInfoBean walletInfo;

    private LinearLayout rootLayout;
    private ChangePayPwdPresenter presenter;

    /**
     * The extra keys "data" and "is_forget" must match the ones initView reads back; walletInfo
     * travels as a Serializable extra.
     */
    public static void launch(Context context, WalletInfoBean walletInfo, boolean isForget) {
        Intent intent = new Intent(context, ChangePayPwdActivity.class);
        intent.putExtra("data", walletInfo);
        intent.putExtra("is_forget", isForget);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        presenter = new ChangePayPwdPresenter(this);
        walletInfo = (WalletInfoBean) getIntent().getSerializableExtra("data");
        // initData reads isForget to choose the first prompt, so that choice depends on this value
        // already being set.
        isForget = getIntent().getBooleanExtra("is_forget", false);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_change_pass_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        rootLayout = findViewById(R.id.root);
        tipView = findViewById(R.id.tv_tip);
        passwordInput = findViewById(R.id.input_pass);
        // Forget mode opens with the set-new-password prompt; change mode asks for the old
        // password first.
        tipView.setText(isForget ? getStringRes(R.string.mine_set_pay_pwd) : getStringRes(R.string.mine_input_old_pay_pwd));
        passwordInput.setOnFinishListener(this);
        showInputDelayed();
    }

    /**
     * Posts FocusFieldRunnable on the input's own message queue with a 300 ms delay, so it runs
     * after the current UI pass rather than immediately.
     */
    private void showInputDelayed() { passwordInput.postDelayed(new FocusFieldRunnable(this), 300L); }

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
    public final void onInputFinished(String input) {
        //若此次是忘记支付密码
        if (isForget) {
            // Two-step flow in forget mode: the first entry is stored and isConfirming becomes
            // true; the second entry is compared with it. For example "123456" then "123456"
            // saves, while "123456" then "654321" returns to the first step.
            if (isConfirming) {
                //确认密码
                if (input.equals(firstPassword)) {
                    confirmPassword = input;
                    //设置支付密码
                    presenter.savePayPassword(firstPassword, confirmPassword);
                } else {
                    // On a mismatch the first password is kept but isConfirming is reset, so the
                    // next entry overwrites firstPassword and starts over.
                    tipView.setText(getStringRes(R.string.mine_set_pay_pwd));
                    ToastUtils.showLong(getStringRes(R.string.mine_pwd_not_same));
                    passwordInput.setText("");
                    isConfirming = false;
                }
            } else {
                // The field is cleared so the second entry starts empty; the first entry is held
                // only in firstPassword.
                tipView.setText(getStringRes(R.string.mine_inputr_re_pay_pwd));
                passwordInput.setText("");
                firstPassword = input;
                isConfirming = true;
            }
        } else {
            //若此次是修改支付密码
            presenter.checkPayPassword(input);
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
        ToastUtils.showLong(result.getMsg());
        finish();
    }

    @Override
    public final void onError(String msg, int code) {
        hideLoadingDialog();
        // Setting isForget here means later entries take the two-step set-and-confirm path instead
        // of another checkPayPassword call.
        isForget = true;
        passwordInput.setText("");
        tipView.setText(getStringRes(R.string.mine_set_pay_pwd));
    }

    @Override
    public final void showLoading() {
        hideLoadingDialog();
        // Same mode switch as onError, plus a delayed refocus of the input so typing can continue.
        isForget = true;
        passwordInput.setText("");
        tipView.setText(getStringRes(R.string.mine_set_pay_pwd));
        showInputDelayed();
    }

    @Override
    public final void hideLoading() {
        // Keeps the current mode and only clears the field and refocuses it for another try.
        passwordInput.setText("");
        hideLoadingDialog();
        showInputDelayed();
    }


    @Override
    protected void onDestroy() {
        // Focus is dropped and the window's soft input is forced hidden before the base class
        // tears down.
        passwordInput.setFocusable(false);
        passwordInput.setFocusableInTouchMode(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDestroy();
    }
}
