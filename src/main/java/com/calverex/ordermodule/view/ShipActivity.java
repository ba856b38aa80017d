/*
 * Collects a logistics company and a tracking number for one return order and submits them through
 * LogisticsPresenter. initView reads the return-order id and an origin flag from the intent. The
 * submit button sends both inputs to the presenter. On success, onResult rebuilds the same inputs
 * into a BackShipDataBean, posts it as TaggedValue 40 when the screen was opened from item
 * selection, otherwise as 35, and then closes the screen. On error the dialog is hidden and the
 * screen stays open for another try.
 */
package com.calverex.ordermodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.AfterSaleDetailBean;
import com.calverex.ordermodule.presenter.LogisticsPresenter;

import org.greenrobot.eventbus.EventBus;

public class ShipActivity extends BaseActivity implements View.OnClickListener, StringResultView {
    private String returnOrdersId;
    private boolean fromSelectGoods;
    private InputEditText companyInput;
    private InputEditText numberInput;
    private TextView submitButton;
    private LogisticsPresenter presenter;

    public static void start(Context context, String id, boolean fromSelectGoods) {
        Intent intent = new Intent(context, ShipActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("is_from_select_goods", fromSelectGoods);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_ship_layout;
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.tv_submit) {
            // Both inputs are read when the button is clicked and passed to the presenter
            // unchanged.
            presenter.submitLogistics(returnOrdersId, companyInput.getText(), numberInput.getText());
        }
    }

    @Override
    protected void initView() {
        returnOrdersId = getIntent().getStringExtra("id");
        // Without this extra the flag is false, so the result is posted under 35 rather than 40.
        fromSelectGoods = getIntent().getBooleanExtra("is_from_select_goods", false);
        presenter = new LogisticsPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        companyInput = (InputEditText) findViewById(R.id.edt_company);
        numberInput = (InputEditText) findViewById(R.id.edt_num);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected View getLoadingTarget() {
        // No loading target is given, so loading here relies on showLoadingDialog and hideLoadingDialog.
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRequestStart() {
        showLoadingDialog();
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onResult(BaseBean<String> result) {
        ToastUtils.showLong(result.getMsg());
        // The bean is built from the input fields because the result only carries a message
        // string.
        AfterSaleDetailBean.OrderItemBean.BackShipDataBean data = new AfterSaleDetailBean.OrderItemBean.BackShipDataBean();
        data.setCompany(companyInput.getText());
        data.setNumber(numberInput.getText());
        if (fromSelectGoods) {
            EventBus.getDefault().post(new TaggedValue(40, data));
        } else {
            EventBus.getDefault().post(new TaggedValue(35, data));
        }
        hideLoadingDialog();
        // The event is posted before finish, so receivers get the data while this screen closes.
        finish();
    }

    @Override
    public void onError(String message, int code) {
        hideLoadingDialog();
    }
}
