/*
 * Collects a refund request for one order: a reason chosen from a server list plus a name and a
 * phone, sent through the presenter. Reasons load on the first tap of the selector:
 * showReasonPicker asks the presenter while no picker exists, and onResult builds the picker and
 * shows it, so later taps reuse it. A submitted refund shows the server message, posts refresh
 * events and closes the screen.
 */
package com.calverex.ordermodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.holder.StringHolder;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.common.widget.popup.CarConfirmOrderPopup;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.RefundReasonListBean;
import com.calverex.ordermodule.presenter.RefundApplyPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RefundReasonActivity extends BaseActivity implements CarConfirmOrderPopup.OnItemSelectListener, RefundReasonView {

    private String orderId;
    private TextView tvSelect;
    private InputEditText nameInput;
    private InputEditText phoneInput;
    private TextView tvRefund;
    private RefundApplyPresenter presenter;
    /**
     * Stays empty until a reason is picked, and is submitted as it stands.
     */
    private String reasonId = "";
    private List<RefundReasonListBean.ListBean> reasons;
    private CarConfirmOrderPopup picker;
    private boolean isPurchase;

    public static void start(Context context, String orderId) {
        start(context, orderId, false);
    }

    public static void start(Context context, String orderId, boolean isPurchase) {
        Intent intent = new Intent(context, RefundReasonActivity.class);
        // Uses the same extra keys that initView reads; initView hands isPurchase to the
        // presenter.
        intent.putExtra("", orderId);
        intent.putExtra("isPurchase", isPurchase);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("");
        isPurchase = getIntent().getBooleanExtra("isPurchase", false);
        presenter = new RefundApplyPresenter(this, isPurchase);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_refund_reason_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvSelect = findViewById(R.id.tv_select);
        tvSelect.setOnClickListener(this);
        nameInput = findViewById(R.id.input_name);
        phoneInput = findViewById(R.id.input_phone);
        tvRefund = findViewById(R.id.tv_refund);
        tvRefund.setOnClickListener(this);
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_select) {
            showReasonPicker();

        } else if (i == R.id.tv_refund) {
            String name = nameInput.getText();
            String phone = phoneInput.getText();
            // Sends whatever reason id and input text are current at the moment of the tap.
            presenter.submitRefund(orderId, reasonId, name, phone);
        }
    }

    private void showReasonPicker() {
        // The picker is null until reasons have arrived once, so the first tap triggers a load
        // instead of showing anything.
        if (picker == null) {
            presenter.loadRefundReasons();

        } else {
            picker.show(nameInput);
        }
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
    public void onResult(BaseBean<RefundReasonListBean> data) {
        hideLoadingDialog();
        // Picker items are built in the same order as reasons, so a picked index maps straight
        // back; index 2 sets the third reason's cause and id.
        reasons = data.getResult().getList();
        List<String> reasonStrs = new ArrayList<>();
        for (RefundReasonListBean.ListBean reason : reasons) {
            reasonStrs.add(reason.getCause());
        }
        picker = new CarConfirmOrderPopup(this);
        picker.setTitle(getStringRes(R.string.order_refund_reason));
        picker.setItems(reasonStrs);
        picker.setOnItemSelectListener(this);
        picker.show(nameInput);
    }

    @Override
    public void onError(String message, int code) {
        hideLoadingDialog();
    }

    @Override
    public void onItemSelected(int index) {
        tvSelect.setText(reasons.get(index).getCause());
        reasonId = reasons.get(index).getId();
    }

    @Override
    public void hideRefundLoading() {
        // Calls showReasonPicker, which reloads the reasons if no picker has been built yet and
        // otherwise shows the existing one.
        showReasonPicker();
    }

    @Override
    public void onRefundSubmitted(BaseBean<String> data) {
        ToastUtils.showLong(data.getMsg());
        // The "wait_send" holder and code 5 are posted before finishing; OrderDetailActivity turns
        // code 5 into status 600 and hides its refund button.
        EventBus.getDefault().post(new StringHolder("wait_send"));
        EventBus.getDefault().post(new TaggedValue(5));
        finish();
    }
}
