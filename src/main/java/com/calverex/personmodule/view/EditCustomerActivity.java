/*
 * Shows a customer's account from a GuideDetailsBean handed in through the intent, and opens the
 * password change page on request. start stores the whole bean as a serializable extra under "id",
 * initView reads it back, and initData shows its account and wires the password text. Nothing is
 * fetched, loadData is empty and no loading target is given.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.widget.TopBarView;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.GuideDetailsBean;

/**
 * 描    述：顾客编辑页面，点击进入修改密码
 */

public class EditCustomerActivity extends BaseActivity{

    private TopBarView topBar;
    private TextView nickText;
    private TextView nameText;
    private TextView changePasswordText;
    private GuideDetailsBean detailBean;

    /**
     * 启动此页面
     * @param context
     * @param bean GuideDetailsBean
     */
    public static void start(Context context, GuideDetailsBean bean){
        Intent intent = new Intent(context,EditCustomerActivity.class);
        // The whole bean travels under the key "id" as a Serializable extra, not an id string.
        intent.putExtra("id",bean);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        detailBean = (GuideDetailsBean) getIntent().getSerializableExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_edit_customer_activity_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        topBar = (TopBarView)findViewById(R.id.top);
        nickText = (TextView) findViewById(R.id.tv_nick);
        nameText = (TextView) findViewById(R.id.tv_name);
        changePasswordText = (TextView) findViewById(R.id.tv_change_password);

        // This dereferences the bean, so the page must be opened through start with a non-null
        // bean.
        nameText.setText(detailBean.getAccount());
        changePasswordText.setOnClickListener(this);

    }

    @Override
    protected void onViewClick(View view) {
        // The password text is the only view given this listener here, so every routed click opens
        // VipChangePasswordActivity; the numeric id is turned into a string by concatenating it
        // with "".
        VipChangePasswordActivity.start(this,""+detailBean.getId());
    }


    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {

    }
}
