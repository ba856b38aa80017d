/*
 * Final shipping step for the goods chosen on OrderSendActivity: the user picks offline delivery
 * or logistics delivery, fills in that mode's fields, and submits. DeliveryTypePopup reports the
 * chosen mode through onDeliveryConfirmed, which swaps which field rows are visible. onViewClick
 * checks the required fields for the current mode and turns the goods into a JSON array. It sends
 * that array with the other fields to OrderDataManager.shipTraditionSale, and SendOrderCallback
 * receives the result.
 */
package com.calverex.ordermodule.view.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.OrderDataManager;
import com.calverex.ordermodule.data.bean.OrderSendBean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认发货
 */
public class SendOrderActivity extends BaseActivity implements DeliveryTypePopup.DeliveryTypeListener {

    private TextView typeText;
    private LinearLayout typeLayout;
    private EditText distributorEdit;
    private LinearLayout deliveryLayout;
    /**
     * phoneEdit holds the offline contact phone; logisticsPhoneEdit below serves logistics mode.
     */
    private EditText phoneEdit;
    private LinearLayout phoneLayout;
    private EditText companyEdit;
    private LinearLayout companyLayout;
    private EditText numberEdit;
    private LinearLayout numberLayout;
    private EditText logisticsPhoneEdit;
    private LinearLayout logisticsPhoneLayout;
    private TextView submitView;

    private DeliveryTypePopup typePicker;

    /**
     * Starts in offline mode and is changed by onDeliveryConfirmed. It selects both the visible
     * rows and the fields read on submit.
     */
    private boolean offlineMode = true;

    private String orderId;
    private List<OrderSendBean.ListBean> items;

    /**
     * Null until a submit reads them. Offline mode reads deliveryMan and phone, and logistics mode
     * reads company, logisticsNumber and phone.
     */
    private String sendType;
    private String company;
    private String deliveryMan;
    private String phone;

    private String logisticsNumber;

    public static void start(Context context, String orderId, List<OrderSendBean.ListBean> list) {
        Intent intent = new Intent(context, SendOrderActivity.class);
        intent.putExtra("id", orderId);
        // The list goes into the intent as Serializable, so the list instance passed in must be
        // serializable.
        intent.putExtra("bean", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("id");
        // Unchecked cast back to the list that start wrote under "bean".
        items = (List<OrderSendBean.ListBean>) intent.getSerializableExtra("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_activity_send_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        typeText = findViewById(R.id.tv_select_type);
        typeLayout = findViewById(R.id.ll_send_type);
        typeLayout.setOnClickListener(this);
        distributorEdit = findViewById(R.id.tv_distributor);
        deliveryLayout = findViewById(R.id.ll_delivery_man);
        phoneEdit = findViewById(R.id.tv_phone);
        phoneLayout = findViewById(R.id.ll_phone);
        companyEdit = findViewById(R.id.tv_logistics_company);
        companyLayout = findViewById(R.id.ll_logistics_company);
        numberEdit = findViewById(R.id.tv_logistics_number);
        numberLayout = findViewById(R.id.ll_logistics_num);
        logisticsPhoneEdit = findViewById(R.id.tv_logistics_phone);
        logisticsPhoneLayout = findViewById(R.id.ll_logistics_phone);
        submitView = findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);

        typePicker = new DeliveryTypePopup(this);
        typePicker.setListener(this);

        // Sets the initial label from offlineMode. Row visibility is changed only in
        // onDeliveryConfirmed.
        typeText.setText(offlineMode ? "线下配送" : "物流配送");
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_send_type) {
            // The popup opens on the current mode.
            typePicker.setOfflineDelivery(offlineMode);
            typePicker.show(v);
        } else if (id == R.id.tv_submit) {
            if (offlineMode) {
                // Send type "1" is offline delivery, which requires a delivery person.
                sendType = "1";
                deliveryMan = distributorEdit.getText().toString();
                phone = phoneEdit.getText().toString();

                // Returning here skips the request after the toast.
                if (TextUtils.isEmpty(deliveryMan)) {
                    ToastUtils.showLong(getStringRes(R.string.order_enter_delivery_man));
                    return;
                }
            } else {
                // Send type "2" is logistics delivery, which requires a company and a tracking
                // number.
                sendType = "2";

                company = companyEdit.getText().toString();
                logisticsNumber = numberEdit.getText().toString();
                phone = logisticsPhoneEdit.getText().toString();

                if (TextUtils.isEmpty(company)) {
                    ToastUtils.showLong(getStringRes(R.string.order_enter_logistics_company));
                    return;
                }
                if (TextUtils.isEmpty(logisticsNumber)) {
                    ToastUtils.showLong(getStringRes(R.string.order_enter_logistics_number));
                    return;
                }
            }

            // Both modes require a phone. The message asks for a contact phone in offline mode and
            // a logistics phone otherwise.
            if (TextUtils.isEmpty(phone)) {
                if (sendType.equals("1")) {
                    ToastUtils.showLong(getStringRes(R.string.order_enter_contact_phone));
                } else {
                    ToastUtils.showLong(getStringRes(R.string.order_enter_logistics_phone));
                }
            } else {
                try {
                    JSONArray itemArray = new JSONArray();
                    // Each chosen item becomes an object with id, itemOrdersId, and an amount
                    // taken from getNumber.
                    for (OrderSendBean.ListBean listBean : items) {
                        JSONObject item = new JSONObject();
                        item.put("id", listBean.getId());
                        item.put("itemOrdersId", listBean.getItemOrdersId());
                        item.put("amount", listBean.getNumber());
                        itemArray.put(item);
                    }

                    // The loading dialog is shown only once the array is built, so a JSONException
                    // leaves it hidden and sends nothing.
                    showLoadingDialog();
                    OrderDataManager.getInstance().shipTraditionSale(orderId, itemArray, sendType, company, deliveryMan, phone, logisticsNumber, new SendOrderCallback(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the new mode and updates the label. It then shows the delivery person and phone rows
     * for offline, or the company, number and logistics phone rows for logistics, and hides the
     * others.
     */
    @Override
    public void onDeliveryConfirmed(boolean isOffline) {
        offlineMode = isOffline;
        typeText.setText(offlineMode ? "线下配送" : "物流配送");
        deliveryLayout.setVisibility(offlineMode ? View.VISIBLE : View.GONE);
        phoneLayout.setVisibility(offlineMode ? View.VISIBLE : View.GONE);

        companyLayout.setVisibility(offlineMode ? View.GONE : View.VISIBLE);
        numberLayout.setVisibility(offlineMode ? View.GONE : View.VISIBLE);
        logisticsPhoneLayout.setVisibility(offlineMode ? View.GONE : View.VISIBLE);
    }
}
