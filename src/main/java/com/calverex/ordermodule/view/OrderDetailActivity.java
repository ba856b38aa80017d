/*
 * Shows one order's details and the actions its status code allows. initView reads the status and
 * order sn and creates the presenter; initData wires the detail list and the bottom-bar buttons;
 * loadData requests the detail. onResult stores the detail, sets the buttons and starts any
 * payment countdown. Each button carries an action string in its tag, which onViewClick hands to
 * performAction to pick a presenter call, a confirmation popup or another screen. Presenter
 * callbacks and TaggedValue events rewrite the status locally, redraw the buttons and the first
 * list item, and post StringPair and StringHolder events so order lists elsewhere can refresh.
 */
package com.calverex.ordermodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.bean.PreSellSettleBean;
import com.calverex.common.holder.StringHolder;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.JsonUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.popup.TipPopup;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.adapter.OrderDetailAdapter;
import com.calverex.ordermodule.data.bean.OrderDetailBean;
import com.calverex.ordermodule.data.bean.OrderPreSellBean;
import com.calverex.ordermodule.data.bean.PaySuccessBean;
import com.calverex.ordermodule.data.pair.StringPair;
import com.calverex.ordermodule.presenter.OrderDetailPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/order/detail")
public class OrderDetailActivity extends BaseActivity implements OrderDetailView {

    /**
     * Filled from the "status", "order_sn" and "fromPush" extras by the generated injector;
     * initView also reads the first two itself.
     */
    @Autowired(name = "status")
    String orderStatus;

    @Autowired(name = "order_sn")
    String orderSn;

    @Autowired(name = "fromPush")
    boolean fromPush;

    OrderDetailPresenter presenter;

    private LinearLayout container;
    private RecyclerView detailList;
    /**
     * Null until onResult runs. Click handlers, popups and presenter callbacks all dereference it,
     * so they assume the detail has loaded.
     */
    OrderDetailBean orderDetail;
    private OrderDetailAdapter adapter;
    private CountDownTimer countDownTimer;
    TextView tvTime;
    private RelativeLayout bottomBar;
    private TextView tvThird;
    private TextView tvCancel;
    private TextView tvSee;
    private TextView tvRefund;
    private TextView tvAboutParts;

    // Called by the countdown timer on each tick with the remaining milliseconds
    void updateCountDownText(long millis) {
        // Splits the remaining time into whole units by first subtracting each larger unit;
        // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        long days = millis / 86400000L;
        long hours = (millis - 86400000L * days) / 3600000L;
        long minutes = (millis - 86400000L * days - 3600000L * hours) / 60000L;
        long seconds = (millis - 86400000L * days - 3600000L * hours - 60000L * minutes) / 1000L;
        // Pads single digits to two characters, so 5 becomes "05"; values of 10 or more are used
        // as they are.
        String dayText = days < 10L ? "0" + days : String.valueOf(days);
        String hourText = hours < 10L ? "0" + hours : String.valueOf(hours);
        String minuteText = minutes < 10L ? "0" + minutes : String.valueOf(minutes);
        String secondText = seconds < 10L ? "0" + seconds : String.valueOf(seconds);
        // With no whole day left, the day part is dropped and only hours and minutes are shown
        // before the fixed suffix.
        if (days > 0L) {
            tvTime.setText(dayText + "天" + hourText + "时" + minuteText + "\u5206\u540e\u81ea\u52a8\u53d6\u6d88");
        } else {
            tvTime.setText(hourText + "时" + minuteText + "\u5206\u540e\u81ea\u52a8\u53d6\u6d88");
        }
    }

    // Called by the countdown timer when it runs out
    void onCountDownFinish() {
        // Passing true makes an expiry post the same refresh events as a cancellation.
        updateClosedStatus(true);
    }

    /**
     * Sets only the status and the order sn, so fromPush stays false and back navigation takes the
     * normal path.
     */
    public static void start(Context context, String status, String orderSn) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("order_sn", orderSn);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        orderStatus = intent.getStringExtra("status");
        orderSn = intent.getStringExtra("order_sn");
        presenter = new OrderDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_activity;
    }

    @Override
    protected boolean isSwipeEnabled() {
        // When the screen is opened from a push, swipe-to-close is disabled, so leaving goes
        // through back(), which routes to the home screen.
        return fromPush ? false : super.isSwipeEnabled();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        container = findViewById(R.id.container);
        detailList = findViewById(R.id.rv_detail);
        adapter = new OrderDetailAdapter(this);
        detailList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports page changes back through onPageChanged.
        adapter.setListener(this);
        detailList.setAdapter(adapter);

        bottomBar = findViewById(R.id.rl);
        tvRefund = findViewById(R.id.tv_refund);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSee = findViewById(R.id.tv_see);
        tvTime = findViewById(R.id.tv_time);
        tvThird = findViewById(R.id.tv_third);
        tvAboutParts = findViewById(R.id.tv_about_parts);

        tvSee.setOnClickListener(this);
        tvRefund.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvThird.setOnClickListener(this);
        tvAboutParts.setOnClickListener(this);
    }

    @Override
    protected View getLoadingTarget() {
        return container;
    }

    @Override
    protected void loadData() {
        presenter.loadOrderDetail(orderSn);
    }

    @Override
    protected void onViewClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_see) {
            // The tag, not the visible text, picks the action. For status 110 the button shows the
            // order_pay_know text, but its tag is order_pay_deposit.
            String clickType = (String) tvSee.getTag();
            performAction(clickType);

        } else if (i == R.id.tv_refund) {
            // Needs orderDetail loaded. The refund screen reports success with a TaggedValue code
            // 5, which onRefreshOrderList handles.
            RefundReasonActivity.start(this, orderDetail.getId());

        } else if (i == R.id.tv_cancel) {
            String clickType = (String) tvCancel.getTag();
            performAction(clickType);

        } else if (i == R.id.tv_third) {
            String clickType = (String) tvThird.getTag();
            performAction(clickType);

        } else if (i == R.id.tv_about_parts) {
            ARouter.getInstance().build("/goods/parts")
                    .withString("id", orderDetail.getId())
                    .withBoolean("isNew", true).navigation();
        }
    }

    @Override
    public void onPageChanged(int position) {
        // Any page change opens the logistics screen for this order; the position is not used.
        LogisticsInfoActivity.start(this, orderDetail.getId());
    }

    private void performAction(String clickType) {
        // Tags are compared against the same string resources that refreshButtons stores, so both
        // sides must use identical resources. A null or unknown tag matches no branch, and the
        // click does nothing.
        if (getStringRes(R.string.order_pay_deposit).equals(clickType)
                || getStringRes(R.string.order_pay_know).equals(clickType)) {
            presenter.loadPayData(orderDetail.getTradeId());
        } else if (getStringRes(R.string.order_comment).equals(clickType)) {
            EvaluateActivity.start(this, orderDetail.getId());
        } else if (getStringRes(R.string.order_confirm_receive).equals(clickType)) {
            new TipPopup.TipPopupBuilder(this)
                    .setMessage(getStringRes(R.string.order_is_confirm_receive))
                    .setListener(new OrderDetailCancelListener(this))
                    .show(container);

        } else if (getStringRes(R.string.order_pay_balance).equals(clickType)) {
            // Balance payment splits by status: 112 loads the presale settlement and continues in
            // onPreSellSettleLoaded, while 113 and any other status load pay data by trade id and
            // continue in onPayDataLoaded.
            if ("112".equals(orderDetail.getStatus().getStatus())) {
                presenter.loadPreSellSettle(orderDetail.getId());

            } else {
                presenter.loadPayData(orderDetail.getTradeId());
            }

        } else if (getStringRes(R.string.order_buy_again).equals(clickType)) {
            presenter.reorderItems(orderDetail);

        } else if (getStringRes(R.string.order_cancel_order).equals(clickType)) {
            new TipPopup.TipPopupBuilder(this)
                    .setMessage(getStringRes(R.string.order_is_cancel_order))
                    .setListener(new OrderDetailDeleteListener(this))
                    .show(container);

        } else if (getStringRes(R.string.order_see_logistics).equals(clickType)) {
            LogisticsInfoActivity.start(this, orderDetail.getId());
        }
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
    public void onResult(BaseBean<OrderDetailBean> data) {
        stopLoading();

        this.orderDetail = data.getResult();
        adapter.setOrderDetail(orderDetail);
        // 刷新button
        refreshButtons();

        // 开启倒计时
        String specialStatus = orderDetail.getStatus().getStatus();
        // Only normal orders in status 100 count down to payExpireAt; presale orders take their
        // times from the ext JSON instead.
        if ("normal".equals(orderDetail.getType())) {
            if ("100".equals(specialStatus)) {
                long time = orderDetail.getTime();
                // A zero server time falls back to the device clock in seconds. With payExpireAt
                // 1000 and time 400, the timer runs for 600 seconds.
                time = (time == 0) ? (System.currentTimeMillis() / 1000) : time;
                startCountDown(orderDetail.getPayExpireAt() - time);
            }
        } else {
            OrderPreSellBean viewBean = JsonUtils.fromJson(orderDetail.getExt(), OrderPreSellBean.class);
            if ("110".equals(specialStatus)
                    || "111".equals(specialStatus)
                    || "112".equals(specialStatus)
                    || "113".equals(specialStatus)) {
                // Status 110 counts to the deposit stop time, and 111 to 113 count to the final
                // stop time, both measured from the time in ext.
                startCountDown("110".equals(specialStatus) ? (viewBean.getPresellStopAt() - viewBean.getTime()) : (viewBean.getFinalStopAt() - viewBean.getTime()));
            }
        }
    }

    private void startCountDown(long seconds) {
        // The remaining seconds choose the outcome. Zero closes the order and posts refresh
        // events; a positive value starts a timer in milliseconds (600 becomes 600000); a negative
        // value closes the order without posting events.
        if (seconds == 0) {
            updateClosedStatus(true);

        } else if (seconds > 0) {
            countDownTimer = new OrderDetailCountdownTimer(this, seconds * 1000);
            countDownTimer.start();

        } else {
            updateClosedStatus(false);
        }
    }

    private void refreshButtons() {
        // Resets the third and parts buttons before the switch, so each case only has to show what
        // it needs. tvRefund is changed only in case 300 and by a refund event.
        tvThird.setVisibility(View.INVISIBLE);
        tvAboutParts.setVisibility(View.GONE);
        switch (orderDetail.getStatus().getStatus()) {
            case "100":
                tvSee.setVisibility(View.VISIBLE);
                tvSee.setTag(getStringRes(R.string.order_pay_know));
                tvSee.setText(getStringRes(R.string.order_pay_know));

                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setTag(getStringRes(R.string.order_cancel_order));
                tvCancel.setText(getStringRes(R.string.order_cancel_order));
                break;

            case "110":
                tvSee.setVisibility(View.VISIBLE);
                tvSee.setText(getStringRes(R.string.order_pay_know));
                tvSee.setTag(getStringRes(R.string.order_pay_deposit));

                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setTag(getStringRes(R.string.order_cancel_order));
                tvCancel.setText(getStringRes(R.string.order_cancel_order));
                break;

            case "112":
                tvSee.setVisibility(View.VISIBLE);
                tvSee.setTag(getStringRes(R.string.order_pay_balance));
                tvSee.setText(getStringRes(R.string.order_pay_know));
                break;

            case "113":
                tvSee.setVisibility(View.VISIBLE);
                tvSee.setTag(getStringRes(R.string.order_pay_balance));
                tvSee.setText(getStringRes(R.string.order_pay_know));
                break;

            // The buy-again tag is set but the button stays hidden, the refund button appears only
            // for normal orders, and the countdown is stopped.
            case "300":
                tvSee.setVisibility(View.GONE);
                tvSee.setTag(getStringRes(R.string.order_buy_again));
                tvSee.setText(getStringRes(R.string.order_buy_again));

                tvCancel.setVisibility(View.GONE);
                if (orderDetail.getType().equals("normal")) {
                    tvRefund.setVisibility(View.VISIBLE);
                } else {
                    tvRefund.setVisibility(View.GONE);
                }
                hideCountDown();
                break;

            case "302":
            case "500":
                tvSee.setVisibility(View.GONE);
                tvSee.setTag(getString(R.string.order_buy_again));
                tvSee.setText(getString(R.string.order_buy_again));

                // The second button becomes the logistics action, so its click opens
                // LogisticsInfoActivity through performAction.
                tvCancel.setTag(getString(R.string.order_see_logistics));
                tvCancel.setText(getString(R.string.order_see_logistics));
                tvCancel.setVisibility(View.VISIBLE);
                tvAboutParts.setVisibility(View.VISIBLE);
                break;

            case "501":
                tvSee.setVisibility(View.VISIBLE);
                tvSee.setTag(getString(R.string.order_comment));
                tvSee.setText(getString(R.string.order_comment));

                tvCancel.setTag(getString(R.string.order_see_logistics));
                tvCancel.setText(getString(R.string.order_see_logistics));

                tvThird.setTag(getStringRes(R.string.order_buy_again));
                tvThird.setText(getString(R.string.order_buy_again));

                tvCancel.setVisibility(View.VISIBLE);
                tvThird.setVisibility(View.VISIBLE);
                tvAboutParts.setVisibility(View.VISIBLE);
                break;

            case "400":
                tvSee.setVisibility(View.VISIBLE);
                tvSee.setTag(getString(R.string.order_confirm_receive));
                tvSee.setText(getString(R.string.order_confirm_receive));
                tvCancel.setTag(getString(R.string.order_see_logistics));
                tvCancel.setText(getString(R.string.order_see_logistics));

                tvThird.setTag(getStringRes(R.string.order_buy_again));
                tvThird.setText(getString(R.string.order_buy_again));

                tvCancel.setVisibility(View.VISIBLE);
                // Unlike 501, the buy-again tag is prepared on the third button but the button is
                // left hidden.
                tvThird.setVisibility(View.GONE);
                tvAboutParts.setVisibility(View.VISIBLE);
                break;

            case "200":
            case "301":
            // Closed states hide both buttons and stop the countdown; updateClosedStatus relies on
            // this case to stop a running timer.
            case "600"://已取消
                tvSee.setVisibility(View.GONE);
                tvSee.setTag(getString(R.string.order_buy_again));
                tvSee.setText(getString(R.string.order_buy_again));

                tvCancel.setVisibility(View.GONE);
                hideCountDown();
                break;

            // Any status without a case, including the 111 set by onRefreshOrderList, hides the
            // whole bottom bar, and no case here shows it again.
            default:
                bottomBar.setVisibility(View.GONE);
                break;
        }
    }

    private void hideCountDown() {
        tvTime.setVisibility(View.GONE);
        // Cancelling stops further ticks. The timer is only created for a positive remaining time,
        // hence the null check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onError(String message, int code) {
        loadingLayout.showContent();
    }

    @Override
    public void onPayDataLoaded(BaseBean<PayDataBean> data) {
        // refresh_num is true only while the order is still in status 100.
        hideLoadingDialog();
        PayDataBean payData = data.getResult();
        ARouter.getInstance().build("/car/pay")
                .withSerializable("data", payData)
                .withBoolean("refresh_num", "100".equals(orderDetail.getStatus().getStatus()))
                .withBoolean("from_order", true)
                .withBoolean("from_tradition", false)
                .withBoolean("from_details", true)
                .navigation();
    }

    @Override
    public void showCancelDialog() {
        hideLoadingDialog();
        // 已确认收货回调
        OrderDetailBean.StatusBean statusBean = new OrderDetailBean.StatusBean();
        statusBean.setTxt("待评价");
        statusBean.setStatus("501");
        orderDetail.setStatus(statusBean);
        adapter.notifyItemChanged(0);

        String targetTab = "all";
        // If this screen was opened from the "all" tab, the pair targets "receipt"; otherwise it
        // targets "all". For example, status "wait_receive" posts ("wait_receive", "all").
        // orderStatus must be non-null here.
        targetTab = orderStatus.equals(targetTab) ? "receipt" : "all";
        StringPair event = new StringPair(orderStatus, targetTab);
        StringPair emptyPair = new StringPair("", "");
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(emptyPair);
        // Cleared after posting, so later events from this screen carry an empty source tab.
        orderStatus = "";
        EventBus.getDefault().post(new StringHolder("wait_receive"));

        refreshButtons();

        gotoPaySuccess("400");
    }

    @Override
    public void showRemindDialog() {
        hideLoadingDialog();

        // Closes the order locally and posts the cancel refresh events before opening the status
        // screen with code 600.
        updateClosedStatus(true);

        gotoPaySuccess("600");
    }

    private void updateClosedStatus(boolean refresh) {
        // Replaces the status with 600, whose refreshButtons case hides the buttons and stops any
        // countdown.
        OrderDetailBean.StatusBean statusBean = new OrderDetailBean.StatusBean();
        statusBean.setStatus("600");// 取消订单状态
        statusBean.setTxt("已取消");
        orderDetail.setStatus(statusBean);
        adapter.notifyItemChanged(0);

        refreshButtons();

        // 刷新tab数据
        if (refresh) {
            String targetTab = "all";
            // A source tab of "all" targets "pay", and any other source targets "all"; a "cancel"
            // holder is then posted.
            targetTab = orderStatus.equals(targetTab) ? "pay" : "all";
            StringPair event = new StringPair(orderStatus, targetTab);
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new StringHolder("cancel"));
        }
    }

    @Override
    public void onPreSellSettleLoaded(BaseBean<PreSellSettleBean> data) {
        hideLoadingDialog();
        ARouter.getInstance().build("/car/settle")
                .withString("sale_type", orderDetail.getStatus().getStatus())
                .withString("order_id", orderDetail.getId())
                .withSerializable("settle_data", data.getResult())
                .navigation();
    }

    @Override
    public void onSubmitResult(BaseBean<String> data) {
        hideLoadingDialog();
        ToastUtils.showLong(data.getMsg());
        // TaggedValue(1) is posted for other subscribers; onRefreshOrderList here ignores code 1.
        EventBus.getDefault().post(new TaggedValue(1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderList(TaggedValue data) {
        // Code 4 advances the status locally. Normal orders go to 300; presale orders go from 110
        // to 111, and from any other status to 300.
        if (data.getCode() == 4) {
            OrderDetailBean.StatusBean bean = new OrderDetailBean.StatusBean();
            if ("normal".equals(orderDetail.getType())) {
                bean.setStatus("300");
                bean.setTxt("待发货");
                orderDetail.setStatus(bean);
                refreshButtons();
                adapter.notifyItemChanged(0);

            } else {
                if (orderDetail.getStatus().getStatus().equals("110")) {// 付定金
                    bean.setStatus("111");
                    bean.setTxt("已付定金");
                } else {
                    bean.setStatus("300");
                    bean.setTxt("待发货");
                }

                orderDetail.setStatus(bean);
                refreshButtons();
                // Presale orders redraw the whole list rather than only the first item.
                adapter.notifyDataSetChanged();
            }

        } else if (data.getCode() == 5) {//申请退款成功
            // RefundReasonActivity posts code 5 after a refund is submitted. The refund button is
            // hidden here directly because the 600 case of refreshButtons leaves it alone.
            OrderDetailBean.StatusBean bean = new OrderDetailBean.StatusBean();
            bean.setStatus("600");//已取消
            bean.setTxt("已取消");
            tvRefund.setVisibility(View.GONE);
            orderDetail.setStatus(bean);
            refreshButtons();
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showLoadingHint() {
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer was built with a reference to this activity, so it is cancelled to stop ticks
        // from reaching destroyed views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Builds the status-screen payload from the loaded order's id, sn and total fee.
     */
    private void gotoPaySuccess(String status) {
        PaySuccessBean payResult = new PaySuccessBean();
        payResult.setId(orderDetail.getId());
        payResult.setSn(orderDetail.getSn());
        payResult.setTotalFee(orderDetail.getTotalFee());

        StatusSuccessActivity.start(this, status, payResult, false,true);
    }

    @Override
    public void back(View view) {
        // When opened from a push, back opens the home route and finishes this screen instead of
        // using the default back handling.
        if (!fromPush) {
            super.back(view);
        } else {
            ARouter.getInstance().build("/main/home").navigation();
            OrderDetailActivity.this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System back follows the same push rule; the view passed on is null.
        this.back(null);
    }
}
