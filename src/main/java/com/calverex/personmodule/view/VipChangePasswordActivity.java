/*
 * Sets a new password for the account whose id arrives in the "id" extra. A confirm tap checks
 * both fields and, when they pass, sends them to PersonRepository.resetStorePassword with a
 * ChangePasswordCallback.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.PersonRepository;

public class VipChangePasswordActivity extends BaseActivity {

    private InputEditText passwordInput;
    private InputEditText passwordAgainInput;
    private TextView confirmView;
    /**
     * Account id from the launching intent, sent unchanged with the reset request.
     */
    private String userId;

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_vip_change_pass_activity_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        passwordInput = (InputEditText) findViewById(R.id.input_password);
        passwordAgainInput = (InputEditText) findViewById(R.id.input_password_again);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
    }

    /**
     * Confirm is the only view given this click listener, so the view id is not checked.
     */
    @Override
    protected void onViewClick(View view) {
        String pass = passwordInput.getText();
        String passAgain = passwordAgainInput.getText();
        // Both fields must be 6 to 18 characters inclusive. For example, "abc12" (5) is rejected
        // and "abc123" (6) passes. Either field failing gives the same format message.
        if (!TextUtils.isEmpty(pass) && pass.length() >= 6 && pass.length() <= 18) {
            if (!TextUtils.isEmpty(passAgain) && passAgain.length() >= 6 && passAgain.length() <= 18) {
                // Equality is checked only after both lengths pass.
                if (!pass.equals(passAgain)) {
                    ToastUtils.showLong("两次密码输入不一致");
                } else {
                    showLoadingDialog();
                    // Both entries are sent, although they are equal at this point.
                    PersonRepository.getInstance().resetStorePassword(userId, pass, passAgain, new ChangePasswordCallback(this));
                }
            } else {
                ToastUtils.showLong("密码格式不正确");
            }
        } else {
            ToastUtils.showLong("密码格式不正确");
        }
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, VipChangePasswordActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
