/*
 * Provides a form for editing the user's name, prefilled from the "name" intent extra. Saving
 * rejects an empty name; otherwise it shows the loading dialog and calls
 * PersonRepository.updateNickname with a ModifyNameCallback that holds this activity and the new
 * name. The page loads nothing on open.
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
 * 修改姓名页面
 */
public class MineFixNameActivity extends BaseActivity implements View.OnClickListener {
    private TextView saveButton;
    private InputEditText nameInput;
    /**
     * Read from the "name" extra in initView and used only to prefill the input.
     */
    private String originalName;

    public static void start(Context context, String name) {
        Intent intent = new Intent(context, MineFixNameActivity.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        originalName = getIntent().getStringExtra("name");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_fix_name;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        saveButton = findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);
        nameInput = findViewById(R.id.input_name);
        // Runs after initView, so originalName is already set when the field is filled.
        nameInput.setText(originalName);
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
        if (v.getId() == R.id.tv_save) {
            String name = nameInput.getText();
            // Only empty input is rejected. The value is not compared with originalName, so an
            // unchanged name is still submitted.
            if ("".equals(name)) {
                ToastUtils.showLong(getStringRes(R.string.mine_input_name));
            } else {
                showLoadingDialog();
                // The callback gets the new name along with this activity to handle the reply.
                PersonRepository.getInstance().updateNickname(name, new ModifyNameCallback(this, name));
            }
        }
    }
}
