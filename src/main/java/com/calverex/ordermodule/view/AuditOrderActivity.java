/*
 * Lets the user audit one order by choosing an optional logistics method and an optional receiving
 * address before submitting. loadData asks the presenter for the order. onResult builds both
 * pickers and fills each with the server's entries followed by a final opt-out entry. Both pickers
 * report to the same onItemSelected, and the pickingLogistics flag tells it which one is
 * answering. Submit hands the current choices to the presenter. The presenter answers either with
 * showAuditStatus, which reopens a picker, or with showAuditResult, which posts an EventBus update
 * and closes the screen.
 */
package com.calverex.ordermodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.popup.CarConfirmOrderPopup;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.AuditOrderBean;
import com.calverex.ordermodule.presenter.AuditOrderPresenter;

import java.util.ArrayList;
import java.util.List;

public class AuditOrderActivity extends BaseActivity implements CarConfirmOrderPopup.OnItemSelectListener, AuditOrderView {

    private RelativeLayout contentLayout;
    private TextView submitButton;
    private TextView shipCompanyText;
    private TextView contactText;
    private TextView addressText;
    private TextView auditSendTypeText;
    private TextView logisticsTypeText;
    private TextView receiveInfoText;
    private CarConfirmOrderPopup logisticsPicker;
    private CarConfirmOrderPopup receiveInfoPicker;

    private AuditOrderPresenter presenter;
    private AuditOrderBean orderInfo;
    /**
     * Set just before a picker is shown, so onItemSelected knows whether an index refers to ships
     * or to addresses.
     */
    private boolean pickingLogistics;
    /**
     * These two flags are true exactly when selectedShip and selectedAddress hold a real entry,
     * and false after the opt-out entry is chosen.
     */
    private boolean logisticsChosen;
    private boolean addressChosen;
    private AuditOrderBean.ShipsBean selectedShip;
    private AuditOrderBean.AddressBean selectedAddress;
    private String orderId;
    /**
     * When true, a successful audit also opens the store order detail screen.
     */
    private boolean fromStore;

    public static void start(Context context, String orderId, boolean fromStore) {
        Intent intent = new Intent(context, AuditOrderActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("from", fromStore);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        presenter = new AuditOrderPresenter(this);
        orderId = getIntent().getStringExtra("id");
        fromStore = getIntent().getBooleanExtra("from", false);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.order_audit_order_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        shipCompanyText = findViewById(R.id.tv_send_type);
        contactText = findViewById(R.id.tv_link_type);
        addressText = findViewById(R.id.tv_address);
        auditSendTypeText = findViewById(R.id.tv_audit_send_type);
        logisticsTypeText = findViewById(R.id.tv_logistics_type);
        logisticsTypeText.setOnClickListener(this);
        receiveInfoText = findViewById(R.id.tv_receive_info);
        receiveInfoText.setOnClickListener(this);
        submitButton = findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);
        contentLayout = findViewById(R.id.content);
    }

    @Override
    protected final View getLoadingTarget() {
        return contentLayout;
    }

    @Override
    protected final void loadData() {
        presenter.loadAuditOrder(orderId);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.tv_logistics_type) {
            // The pickers are only created in onResult, so a tap before the data loads does
            // nothing.
            if (logisticsPicker != null) {
                pickingLogistics = true;
                logisticsPicker.show(addressText);
            }
        } else if (v.getId() == R.id.tv_receive_info) {
            if (receiveInfoPicker != null) {
                pickingLogistics = false;
                receiveInfoPicker.show(addressText);
            }
        } else if (v.getId() == R.id.tv_submit) {
            // Sends the selections, which may be null, together with the flags, and leaves it to
            // the presenter to decide whether they are sufficient.
            presenter.submitAudit(orderId, selectedShip, selectedAddress, logisticsChosen, addressChosen);
        }
    }

    @Override
    public final void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<AuditOrderBean> data) {
        loadingLayout.showContent();
        orderInfo = data.getResult();
        logisticsPicker = new CarConfirmOrderPopup(this);
        logisticsPicker.setTitle(getStringRes(R.string.order_select_logistics_type));
        logisticsPicker.setOnItemSelectListener(this);
        receiveInfoPicker = new CarConfirmOrderPopup(this);
        receiveInfoPicker.setTitle(getStringRes(R.string.order_select_receive_info));
        receiveInfoPicker.setOnItemSelectListener(this);
        shipCompanyText.setText(orderInfo.getShip().getCompany());
        contactText.setText(orderInfo.getConsignee().getContactName() + " " + orderInfo.getConsignee().getContactPhone());
        addressText.setText(orderInfo.getConsignee().getAddress());
        List<String> logisticsList = new ArrayList<>();
        for (AuditOrderBean.ShipsBean shipsBean : orderInfo.getShips()) {
            logisticsList.add(shipsBean.getName());
        }
        // The opt-out entry sits at index ships.size(). For example, with 3 ships the indexes 0–2
        // are ships and index 3 means no choice.
        logisticsList.add("不选择");
        logisticsPicker.setItems(logisticsList);
        List<String> addressList = new ArrayList<>();
        for (AuditOrderBean.AddressBean addressBean : orderInfo.getAddress()) {
            addressList.add(addressBean.getRegion());
        }
        addressList.add("不选择");
        receiveInfoPicker.setItems(addressList);
    }

    @Override
    public final void onError(String error, int type) {
        hideLoadingDialog();
        loadingLayout.showError();
    }

    @Override
    public final void onItemSelected(int index) {
        if (pickingLogistics) {
            // Any index other than the last one maps straight into the ships list. The last index
            // clears the selection.
            if (index != orderInfo.getShips().size()) {
                selectedShip = orderInfo.getShips().get(index);
                logisticsTypeText.setText(selectedShip.getName());
                logisticsChosen = true;
            } else {
                logisticsTypeText.setText("不选择");
                selectedShip = null;
                logisticsChosen = false;
            }
        } else {
            // Uses the same layout as the ships list: the last index, equal to the address count,
            // is the opt-out entry.
            if (index != orderInfo.getAddress().size()) {
                selectedAddress = orderInfo.getAddress().get(index);
                receiveInfoText.setText(selectedAddress.getRegion());
                addressChosen = true;
            } else {
                selectedAddress = null;
                receiveInfoText.setText("不选择");
                addressChosen = false;
            }
        }
    }

    @Override
    public final void showAuditStatus(int op) {
        // Op 0 prompts for the receiving address. Any other value prompts for the logistics
        // method. The flag is set before showing so the next selection is routed to the matching
        // list.
        if (op == 0) {
            pickingLogistics = false;
            ToastUtils.showLong("请选择收货信息");
            receiveInfoPicker.show(addressText);
        } else {
            pickingLogistics = true;
            ToastUtils.showLong("请选择物流方式");
            logisticsPicker.show(addressText);
        }
    }

    @Override
    public final void showAuditResult(BaseBean<String> data) {
        ToastUtils.showLong(data.getMsg());
        // Tag 19 notifies other screens that the order changed. The detail screen is started
        // before finish.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(19));
        if (fromStore) {
            StoreOrderDetailActivity.start(this, orderId);
        }
        finish();
    }
}
