/*
 * Shows one after-sale request. start() launches the screen with the request id, loadData asks
 * AfterSaleDetailPresenter for the detail, and onResult fills the item, reason, evidence images,
 * progress steps, logistics blocks and a bottom action button from the returned bean. The progress
 * strip is rebuilt on every result, using a 5-, 4- or 2-column grid chosen by type and status. The
 * bottom button's label also serves as the state that onViewClick reads to pick a popup or another
 * screen. Refund and cancel results, and events 35 and 39, each start a fresh load with the same
 * id.
 */
package com.calverex.ordermodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.popup.TipPopup;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.adapter.ImageAdapter;
import com.calverex.ordermodule.adapter.ProcessAdapter;
import com.calverex.ordermodule.data.bean.AfterSaleDetailBean;
import com.calverex.ordermodule.data.bean.ProcessBean;
import com.calverex.ordermodule.presenter.AfterSaleDetailPresenter;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * description:售后详情
 */

public class AfterSaleDetailActivity extends BaseActivity implements View.OnClickListener, AfterSaleDetailView {

    private TextView statusText, orderSnText, seeOrderText, nameText, specText, priceText, countText, kefuText,
            refuseMsgText,
            afterSaleSnText, afterSaleTypeText, reasonText, explainText, sendText;
    private ImageView itemImage;
    private RecyclerView imgRecycler, processRecycler;
    private NestedScrollView container;
    private ImageAdapter imageAdapter;
    private ProcessAdapter processAdapter;

    private RelativeLayout logisticsInfoLayout, receiveLogisticsInfoLayout;
    private TextView copyButton, logisticsSnText, logisticsNameText;
    private TextView receiveCopyButton, receiveLogisticsSnText, receiveLogisticsNameText;
    private LinearLayout logisticsLayout;
    private RelativeLayout photoLayout;
    private View bottomLayout;
    /**
     * Read once from the launch Intent; every load and reload passes this same id to the
     * presenter.
     */
    private String afterSaleId;
    /**
     * Replaced on each onResult; the see-order click reads its id.
     */
    private AfterSaleDetailBean afterSaleDetail;
    AfterSaleDetailPresenter presenter;
    AfterSaleDetailBean.OrderItemBean orderItem;

    @Override
    protected void initView() {
        // The "id" key must match the extra that start() puts.
        afterSaleId = getIntent().getStringExtra("id");
        presenter = new AfterSaleDetailPresenter(this);
    }

    public static void start(Context context, String id) {
        Intent it = new Intent(context, AfterSaleDetailActivity.class);
        it.putExtra("id", id);
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_after_sale_detail_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        container = findViewById(R.id.container);
        statusText = findViewById(R.id.tv_status);
        processRecycler = findViewById(R.id.rv);
        // Placeholder grid; onResult swaps the layout manager and adapter to suit the status.
        processRecycler.setLayoutManager(new GridLayoutManager(this, 5));

        orderSnText = findViewById(R.id.tv_order_sn);
        seeOrderText = findViewById(R.id.tv_see_order);
        seeOrderText.setOnClickListener(this);
        itemImage = findViewById(R.id.iv);
        nameText = findViewById(R.id.tv_name);
        specText = findViewById(R.id.tv_spec);
        countText = findViewById(R.id.tv_count);
        priceText = findViewById(R.id.tv_price);
        kefuText = findViewById(R.id.tv_kefu);
        kefuText.setOnClickListener(this);

        afterSaleSnText = findViewById(R.id.tv_after_sale_sn);
        afterSaleTypeText = findViewById(R.id.tv_after_sale_type);
        reasonText = findViewById(R.id.tv_after_sale_reason);
        explainText = findViewById(R.id.tv_after_sale_explain);
        imgRecycler = findViewById(R.id.rv_img);
        // Evidence images scroll horizontally in one row.
        imgRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ImageAdapter(this);
        imgRecycler.setAdapter(imageAdapter);
        container = findViewById(R.id.container);


        sendText = findViewById(R.id.tv_send);
        sendText.setOnClickListener(this);
        bottomLayout = findViewById(R.id.rl_bottom);

        logisticsNameText = findViewById(R.id.tv_logistics_name);
        logisticsSnText = findViewById(R.id.tv_logistics_sn);
        copyButton = findViewById(R.id.tv_copy);
        copyButton.setOnClickListener(this);
        logisticsInfoLayout = findViewById(R.id.rl_logistics_info);

        receiveLogisticsNameText = findViewById(R.id.tv_receive_logistics_name);
        receiveLogisticsSnText = findViewById(R.id.tv_receive_logistics_sn);
        receiveCopyButton = findViewById(R.id.tv_receive_copy);
        receiveCopyButton.setOnClickListener(this);
        receiveLogisticsInfoLayout = findViewById(R.id.rl_receive_logistics_info);

        logisticsLayout = findViewById(R.id.ll_logistics);
        photoLayout = findViewById(R.id.rl_photo);
        refuseMsgText = findViewById(R.id.tv_refuse_msg);
    }

    @Override
    protected View getLoadingTarget() {
        return container;
    }

    @Override
    protected void loadData() {
        // The result comes back through onResult, or through onError on failure.
        presenter.loadDetail(afterSaleId);
    }

    @Override
    public void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public void onFinish() {
        showLoadingDialog();
    }

    @Override
    public void onResult(BaseBean<AfterSaleDetailBean> response) {
        // The result, its order item, the status, and both ship-data objects are all dereferenced
        // without checks, so each must be non-null.
        afterSaleDetail = response.getResult();
        orderItem = response.getResult().getOrderItem();
        statusText.setText(orderItem.getStatus().getTxt());
        orderSnText.setText("订单编号：" + response.getResult().getSn());

        ImageLoader.getInstance().loadImageFit(orderItem.getImg() + "!360px", itemImage);
        nameText.setText(orderItem.getTitle());
        specText.setText("规格：" + orderItem.getSpec());
        priceText.setText("¥" + orderItem.getPrice());
        // An amount of 0 hides the count instead of showing "x0".
        if(orderItem.getAmount()==0){
            countText.setVisibility(View.GONE);
        }else{
            countText.setVisibility(View.VISIBLE);
            countText.setText("x" + orderItem.getAmount());
        }

        afterSaleSnText.setText(orderItem.getReturnOrdersSn());
        // Comparing against "" + type works whatever numeric type getType returns; 1 picks the
        // first label, and every other value picks the second.
        afterSaleTypeText.setText("1".equals("" + orderItem.getType()) ? "换货" : "补配件");
        reasonText.setText(orderItem.getCause());
        explainText.setText(orderItem.getBuyExplain());

        // Clearing first keeps a reload from adding the images a second time.
        imageAdapter.clearItems();
        if (orderItem.getEvidenceImg() != null && orderItem.getEvidenceImg().size() > 0) {
            imageAdapter.appendItems(orderItem.getEvidenceImg());
            photoLayout.setVisibility(View.VISIBLE);
        } else {
            photoLayout.setVisibility(View.GONE);
        }

        if ("".equals(orderItem.getAuditMessage())) {
            refuseMsgText.setVisibility(View.GONE);
        } else {
            refuseMsgText.setVisibility(View.VISIBLE);
            refuseMsgText.setText("审核不通过原因：" + orderItem.getAuditMessage());
        }

        // The status is matched as a string. A status that matches no case leaves the progress
        // strip as the previous load left it.
        switch ("" + orderItem.getStatus().getStatus()) {
            case "100":
            case "101":
            case "200":
            case "300":
            case "400":
            case "500":
            case "600":
            case "700":
                // Type 1 gets a five-step strip; other types get four steps.
                if ("1".equals("" + orderItem.getType())) {
                    setRecyclerFullWidth(true);
                    processRecycler.setLayoutManager(new GridLayoutManager(this, 5));
                    // index is the current step handed to ProcessAdapter. For example, status 500
                    // maps to 2, the third of the five steps, and 300 and 400 both map to 1.
                    int index = 0;
                    List<ProcessBean> data = new ArrayList<>();
                    switch ("" + orderItem.getStatus().getStatus()) {
                        case "200":
                        case "101":
                        case "100":
                            index = 0;
                            break;
                        case "300":
                        case "400":
                            index = 1;
                            break;
                        case "500":
                            index = 2;
                            break;
                        case "600":
                            index = 3;
                            break;
                        case "700":
                            index = 4;
                            break;
                    }
                    // Each step shows formatTime of its own timestamp, so steps not reached yet,
                    // whose time is null, "0" or empty, show no time.
                    data.add(new ProcessBean(formatTime(orderItem.getCreatedAt()), "提交申请"));
                    data.add(new ProcessBean(formatTime(orderItem.getDealerReturnAt()), "买家发货"));
                    data.add(new ProcessBean(formatTime(orderItem.getMakerGetAt()), "卖家收货"));
                    data.add(new ProcessBean(formatTime(orderItem.getMakerSendAt()), "卖家换货"));
                    data.add(new ProcessBean(formatTime(orderItem.getSuccessAt()), "换货成功"));

                    // A new adapter on every load replaces the old one, so steps from earlier
                    // loads do not stack up.
                    processAdapter = new ProcessAdapter(this, index);
                    processRecycler.setAdapter(processAdapter);
                    processAdapter.appendItems(data);
                } else {
                    setRecyclerFullWidth(true);
                    processRecycler.setLayoutManager(new GridLayoutManager(this, 4));
                    // Status 100 to 500 maps to 0, 600 to 1 and 700 to 3, the last of four steps;
                    // 2 is never chosen.
                    int index = 0;
                    List<ProcessBean> data = new ArrayList<>();
                    switch ("" + orderItem.getStatus().getStatus()) {
                        case "100":
                        case "101":
                        case "200":
                        case "300":
                        case "400":
                        case "500":
                            index = 0;
                            break;
                        case "600":
                            index = 1;
                            break;
                        case "700":
                            index = 3;
                            break;
                    }
                    data.add(new ProcessBean(formatTime(orderItem.getCreatedAt()), "提交申请"));
                    data.add(new ProcessBean(formatTime(orderItem.getMakerSendAt()), "卖家补配件"));
                    data.add(new ProcessBean(formatTime(orderItem.getSuccessAt()), "买家收货"));
                    // Both of the last two steps use successAt, so they always show the same time.
                    data.add(new ProcessBean(formatTime(orderItem.getSuccessAt()), "补配件成功"));
                    processAdapter = new ProcessAdapter(this, index);
                    processRecycler.setAdapter(processAdapter);
                    processAdapter.appendItems(data);
                }
                break;
            // Cancelled (800) and refused (900) requests use the short two-step strip instead.
            case "800":
                showProcess("买家取消申请");
                break;
            case "900":
                showProcess("卖家拒绝售后");
                break;


        }

        // A block is shown only when its company is non-null; an empty string still shows it.
        if (orderItem.getBackShipData().getCompany() == null) {
            logisticsInfoLayout.setVisibility(View.GONE);
        } else {
            logisticsInfoLayout.setVisibility(View.VISIBLE);
            logisticsNameText.setText(orderItem.getBackShipData().getCompany());
            logisticsSnText.setText(orderItem.getBackShipData().getNumber());
        }

        if (orderItem.getOutShipData().getCompany() == null) {
            receiveLogisticsInfoLayout.setVisibility(View.GONE);
        } else {
            receiveLogisticsInfoLayout.setVisibility(View.VISIBLE);
            receiveLogisticsNameText.setText(orderItem.getOutShipData().getCompany());
            receiveLogisticsSnText.setText(orderItem.getOutShipData().getNumber());
        }

        // The outer logistics section is visible if at least one block is; for example, return
        // shipping alone still shows it.
        logisticsLayout.setVisibility(View.GONE);
        if (logisticsInfoLayout.getVisibility() == View.VISIBLE || receiveLogisticsInfoLayout.getVisibility() == View.VISIBLE) {
            logisticsLayout.setVisibility(View.VISIBLE);
        }

        // The bottom button label encodes the next action and onViewClick compares against it.
        // Bottom visibility is set to GONE for statuses without an action and back to VISIBLE for
        // confirm and re-apply.
        switch ("" + orderItem.getStatus().getStatus()) {
            case "101":
                sendText.setText(getString(R.string.order_cancel_applys));
                break;
            case "200":
                sendText.setText(getString(R.string.order_apply_send));
                break;
            case "300":
            case "400":
            case "500":
                bottomLayout.setVisibility(View.GONE);
                break;
            case "600":
                sendText.setText(getString(R.string.order_apply_confirm));
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case "700":
                bottomLayout.setVisibility(View.GONE);
                break;
            case "800":
                sendText.setText(getString(R.string.order_re_apply));
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case "900":
                bottomLayout.setVisibility(View.GONE);
                break;
        }

        // Runs after every view is filled, so the loading state covers the whole update.
        stopLoading();
    }

    /**
     * Two steps, submission and end state, in a 180dp grid; index 1 marks the second step as
     * current.
     */
    private void showProcess(String text) {
        setRecyclerFullWidth(false);

        processRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        List<ProcessBean> data = new ArrayList<>();
        data.add(new ProcessBean(formatTime(orderItem.getCreatedAt()), "提交申请"));
        data.add(new ProcessBean(formatTime(orderItem.getSuccessAt()), text));
        processAdapter = new ProcessAdapter(this, 1);
        processRecycler.setAdapter(processAdapter);
        processAdapter.appendItems(data);
    }

    /**
     * Turns a time string into month-day on one line and hour:minute on the next, using
     * SimpleDateFormat with the default locale and time zone.
     */
    private static String formatTime(String time) {
        // null, "0" and "" all count as no time and give an empty label.
        if(time==null || time.equals("0") || "".equals(time)){
            return "";
        }else{
            StringBuilder sb = new StringBuilder();
            try {
                // parseDateTime's result goes through a string into Long.valueOf before becoming a
                // Date; any exception is printed, and if the first append fails the result stays
                // empty.
                sb.append(new SimpleDateFormat("MM月dd日").format(new Date(Long.valueOf("" + com.calverex.common.util.DateUtils.parseDateTime(time)))));
                sb.append("\n");
                sb.append(new SimpleDateFormat("HH:mm").format(new Date(Long.valueOf("" + com.calverex.common.util.DateUtils.parseDateTime(time)))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sb.toString();
        }
    }

    /**
     * The cast requires the recycler's parent to be a RelativeLayout. true stretches the recycler
     * to the parent's width; false fixes it at 180dp converted to pixels.
     */
    private void setRecyclerFullWidth(boolean fullWidth) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) processRecycler.getLayoutParams();
        if (fullWidth) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = DensityUtils.dp2px(this, 180);
        }
        processRecycler.setLayoutParams(params);
    }

    @Override
    public void onError(String errorMessage, int errorCode) {
        loadingLayout.showError();
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_see_order) {
            // The first argument is an empty string, and the second is the id from the last loaded
            // detail.
            OrderDetailActivity.start(this, "", "" + afterSaleDetail.getId());
        } else if (id == R.id.tv_send) {
            // The action is chosen by matching the button text against the same string resources
            // onResult set, so changing a label's resource here or there breaks dispatch.
            String text = sendText.getText().toString();
            if (getStringRes(R.string.order_cancel_applys).equals(text)) {
                new TipPopup.TipPopupBuilder(this)
                        .setMessage(getStringRes(R.string.order_is_cancel_apply))
                        .setListener(new AfterSaleDetailRefundAction(this))
                        .showDefault();
            } else if (getStringRes(R.string.order_apply_send).equals(text)) {
                // Opens ShipActivity with the return-order id and false.
                ShipActivity.start(this, "" + orderItem.getReturnOrdersId(), false);
            } else if (getStringRes(R.string.order_apply_confirm).equals(text)) {
                new TipPopup.TipPopupBuilder(this)
                        .setMessage(getStringRes(R.string.order_is_receive))
                        .setListener(new AfterSaleDetailCancelAction(this))
                        .showDefault();
            } else if (getStringRes(R.string.order_re_apply).equals(text)) {
                // Re-applies using the order item id and the return-order id.
                ApplyAfterSaleActivity.start(this, "" + orderItem.getOrdersItemId(), "" + orderItem.getReturnOrdersId(), false, true);
            }
        } else if (id == R.id.tv_copy) {
            // Copies the return-shipment number; the receive button below copies the outbound one.
            DensityUtils.copyToClipboard(orderItem.getBackShipData().getNumber());
            ToastUtils.showLong("物流单号已复制到黏贴板");
        } else if (id == R.id.tv_receive_copy) {
            DensityUtils.copyToClipboard(orderItem.getOutShipData().getNumber());
            ToastUtils.showLong("物流单号已复制到黏贴板");
        }
    }

    @Override
    public void showRefundResult(BaseBean<String> baseBean) {
        // After the presenter reports success: show the server message, post event 36 on the
        // default EventBus, then reload so the status and button match the new state.
        ToastUtils.showLong(baseBean.getMsg());
        EventBus.getDefault().post(new TaggedValue(36));
        presenter.loadDetail(afterSaleId);
    }

    @Override
    public void showCancelResult(BaseBean<String> baseBean) {
        ToastUtils.showLong(baseBean.getMsg());
        // Same sequence as the refund result, but posts event 37.
        EventBus.getDefault().post(new TaggedValue(37));
        presenter.loadDetail(afterSaleId);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    @Override
    protected void onEventHandled(int eventId, Object tag) {
        // Events 35 and 39 both show the dialog and reload; other ids are ignored.
        switch (eventId){
            case 35:
                showLoadingDialog();
                presenter.loadDetail(afterSaleId);
                break;
            case 39:
                showLoadingDialog();
                presenter.loadDetail(afterSaleId);
                break;
        }
    }
}
