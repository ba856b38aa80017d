/*
 * Provides a change-password form with old, new and confirm fields. Tapping confirm checks the
 * inputs in order and, if they pass, sends all three values to PersonRepository with a callback
 * bound to this activity. Nothing loads when the page opens, so there is no loading target and
 * loadData is empty.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.PersonRepository;

/**
 * <p/>修改密码页面
 */
public class MineChanePassActivity extends BaseActivity {
    private InputEditText oldPassInput;
    private InputEditText newPassInput;
    private InputEditText confirmPassInput;
    private TextView confirmButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineChanePassActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_change_pass;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        oldPassInput = findViewById(R.id.input_old);
        newPassInput = findViewById(R.id.input_new);
        confirmPassInput = findViewById(R.id.input_confirm);
        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
    }

    /**
     * No loading layout is needed because the page fetches nothing on open.
     */
    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {

    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            String oldPass = oldPassInput.getText();
            String newPass = newPassInput.getText();
            String confirmPass = confirmPassInput.getText();

            // The first failing check shows its own prompt and stops there. The old, new and
            // confirm fields are each required, in that order.
            if ("".equals(oldPass)) {
                ToastUtils.showLong(getStringRes(R.string.mine_old_pass));
            } else if ("".equals(newPass)) {
                ToastUtils.showLong(getStringRes(R.string.mine_new_pass));
            } else if ("".equals(confirmPass)) {
                ToastUtils.showLong(getStringRes(R.string.mine_input_confirm));
            } else if (!newPass.equals(confirmPass)) {
                ToastUtils.showLong("密码不一致");
            } else {
                // Loading is shown before the request; MineChangePasswordCallback gets this
                // activity for the reply.
                showLoadingDialog();
                PersonRepository.getInstance().changePassword(oldPass, newPass, confirmPass, new MineChangePasswordCallback(this));
            }
        }
    }
}
