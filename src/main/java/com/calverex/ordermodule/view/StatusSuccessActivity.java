/*
 * Shows the result screen after an order action, with the header text and icon chosen by
 * orderStatus, and a two-column grid of recommended items below it that pages on load-more. The
 * fields can be set for ARouter from "/order/status_success" extras, or come from start(); when
 * "order_status" is present, initView re-reads them along with the PaySuccessBean. loadData
 * requests the first recommendation page and fills the header. For "200", the order details arrive
 * later through showPaySuccess using tradeId, while the other statuses read paySuccessBean right
 * away. The see-order button and back both decide where to go from orderStatus and the three
 * origin flags, and may post TaggedValue 4 through notifyOrderChanged.
 */
package com.calverex.ordermodule.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.base.CommentAdapter;
import com.calverex.common.bean.CommentBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.DateUtils;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.TopBarView;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.data.bean.PaySuccessBean;
import com.calverex.ordermodule.presenter.CommentPresenter;
import com.calverex.ordermodule.view.order.OrderDetailsActivity;
import com.calverex.ordermodule.view.order.OrderListActivity;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/order/status_success")
public class StatusSuccessActivity extends BaseActivity implements CommentView {
    private TopBarView topBar;
    private TextView statusText;
    private TextView orderNumberText;
    private TextView copyButton;
    private TextView orderTimeText;
    private TextView payTypeText;
    private TextView seeOrderButton;
    private RecyclerView commentList;
    private SmartRefreshLayout refreshLayout;
    private CommentPresenter commentPresenter;
    private CommentAdapter commentAdapter;
    private PaySuccessBean paySuccessBean;

    /**
     * The keys here must match the strings read in the injector and in start().
     */
    @Autowired(name = "from_tradition")
    boolean fromTradition;
    @Autowired(name = "tradeId")
    String tradeId;
    @Autowired(name = "order_status")
    String orderStatus;
    @Autowired(name = "from_order")
    boolean fromOrder;
    @Autowired(name = "from_details")
    boolean fromDetails;

    /**
     * start() puts no "from_tradition" or "tradeId" extra, so on this path fromTradition stays
     * false and the "200" details load gets no tradeId from the intent.
     */
    public static void start(Context context, String status, PaySuccessBean paySuccessBean, boolean fromOrder,boolean fromDetails) {
        Intent intent = new Intent(context, StatusSuccessActivity.class);
        intent.putExtra("order_status", status);
        intent.putExtra("data", paySuccessBean);
        intent.putExtra("from_order", fromOrder);
        intent.putExtra("from_details",fromDetails);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {


        // The "order_status" extra marks the start() path; here the flags are read again with
        // explicit false defaults, and paySuccessBean is taken from "data".
        if (getIntent().getStringExtra("order_status") != null) {
            orderStatus = getIntent().getStringExtra("order_status");
            fromOrder = getIntent().getBooleanExtra("from_order", false);
            paySuccessBean = (PaySuccessBean) getIntent().getSerializableExtra("data");
            fromDetails = getIntent().getBooleanExtra("from_details", false);
        }
        commentPresenter = new CommentPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar = (TopBarView) findViewById(R.id.top);
        statusText = (TextView) findViewById(R.id.tv_status);
        orderNumberText = (TextView) findViewById(R.id.tv_order_number);
        copyButton = (TextView) findViewById(R.id.tv_copy);
        copyButton.setOnClickListener(this);
        orderTimeText = (TextView) findViewById(R.id.tv_order_time);
        payTypeText = (TextView) findViewById(R.id.tv_pay_type);
        seeOrderButton = (TextView) findViewById(R.id.tv_see_order);
        seeOrderButton.setOnClickListener(this);

        commentList = (RecyclerView) findViewById(R.id.rv_comments);
        commentList.setNestedScrollingEnabled(false);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        commentList.setLayoutManager(new GridLayoutManager(this, 2));
        // The lock field is declared lower down but is set when the object is constructed, so it
        // is already non-null here.
        commentAdapter = new CommentAdapter(this, lock);
        commentAdapter.setListener(this);
        commentList.setAdapter(commentAdapter);
        refreshLayout.setEnableRefresh(false);
        topBar.setClick(new StatusSuccessRightClickListener(this));

        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected View getLoadingTarget() {
        return refreshLayout;
    }

    /**
     * Next recommendation page; it only goes up in onResult, so a failed load asks for the same
     * page again.
     */
    private int page = 1;
    private Object lock = new Object();

    @Override
    protected void onLoadMoreRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The layout argument is not used; the request always uses the page field.
        commentPresenter.loadRecommend(page);
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void loadData() {
        // The first recommendation page is requested for every status.
        commentPresenter.loadRecommend(page);

        Drawable drawable = null;

        // A switch on a null String throws NullPointerException, so orderStatus must be set. A
        // status outside the four cases leaves the default header and shows no icon.
        switch (orderStatus) {
            case "200":
                topBar.setTitle_text(getStringRes(R.string.order_pay_success));
                // The header for this status is filled asynchronously by showPaySuccess.
                commentPresenter.loadPaySuccess(tradeId);
                drawable = getResources().getDrawable(R.mipmap.order_icon_payment_success);
                statusText.setText(getStringRes(R.string.order_has_pay));
                break;
            case "400"://确认收货
                topBar.setTitle_text(getStringRes(R.string.order_receive_good));

                drawable = getResources().getDrawable(R.mipmap.order_icon_payment_collect);
                statusText.setText(getStringRes(R.string.order_has_receive));
                seeOrderButton.setText(getStringRes(R.string.order_to_envaluate));

                // For "400", "501" and "600", paySuccessBean must already exist, which only
                // start() provides.
                orderNumberText.setText("订单编号：" + paySuccessBean.getSn());
                orderTimeText.setText("订单金额：" + paySuccessBean.getTotalFee());
                // The time shown is the device's current time when the screen loads, passed to
                // DateUtils as a millisecond string.
                payTypeText.setText("收货时间：" + DateUtils.formatDateTime("" + System.currentTimeMillis()));
                break;
            case "501"://评价成功
                topBar.setTitle_text(getStringRes(R.string.order_comment_success));
                drawable = getResources().getDrawable(R.mipmap.order_icon_payment_evaluate);
                statusText.setText(getStringRes(R.string.order_has_evaluate));
                orderNumberText.setText("订单编号：" + paySuccessBean.getSn());
                orderTimeText.setText("订单金额：" + paySuccessBean.getTotalFee());
                payTypeText.setText("评价时间：" + DateUtils.formatDateTime("" + System.currentTimeMillis()));
                break;
            case "600"://取消成功
                topBar.setTitle_text(getStringRes(R.string.order_cancel_success));
                drawable = getResources().getDrawable(R.mipmap.order_icon_payment_close);
                statusText.setText(getStringRes(R.string.order_has_close));
                orderNumberText.setText("订单编号：" + paySuccessBean.getSn());
                orderTimeText.setText("订单金额：" + paySuccessBean.getTotalFee());
                payTypeText.setText("取消时间：" + DateUtils.formatDateTime("" + System.currentTimeMillis()));
                break;
        }

        if (drawable != null) {
            // setCompoundDrawables draws nothing until the drawable has bounds, so the size is set
            // from its minimum dimensions first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            statusText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_status_success_activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_copy) {
            DensityUtils.copyToClipboard(paySuccessBean.getSn());
            ToastUtils.showLong("订单编号已复制到黏贴板");
        } else if (id == R.id.tv_see_order) {
            String str = seeOrderButton.getText().toString();
            // The button text decides the path: for "400" loadData changed it to the evaluate
            // label, so that status opens EvaluateActivity.
            if (getStringRes(R.string.order_to_envaluate).equals(str)) {
                EvaluateActivity.start(this, paySuccessBean.getId());
            } else {
                // Navigation happens only for "200" or fromOrder. For example, "600" with
                // fromOrder false just reaches finish. With fromDetails, the order-changed event
                // is posted and the method returns, so it does not reach the finish below.
                if ("200".equals(orderStatus) || fromOrder) {
                    notifyOrderChanged();
                    if(fromDetails){
                        finish();
                        return;
                    }else if (fromTradition) {
                        OrderDetailsActivity.start(this, paySuccessBean.getId(), false);
                    } else {
                        OrderDetailActivity.start(this, orderStatus, paySuccessBean.getId());
                    }
                }
            }

            finish();
        }
    }

    @Override
    public void onItemAction(Object object, int position) {
        View view = (View) object;
        // Only taps on the image open the goods page; the item id is passed as a string.
        if (view.getId() == R.id.iv_img) {
            CommentBean.ListBean item = (CommentBean.ListBean) view.getTag();
            ARouter.getInstance().build("/goods/details")
                    .withString("id", "" + item.getId())
                    .navigation();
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
    public void onResult(BaseBean<CommentBean> baseBean) {
        stopLoading();
        commentAdapter.appendItems(baseBean.getResult().getList());
        refreshLayout.finishLoadMore();
        // The page advances only after a successful append.
        page++;
    }

    @Override
    public void back(View v) {
        // Only status "200" gets extra handling on back. fromOrder posts the order-changed event,
        // fromTradition opens the order list, and otherwise the "/order/all" route is used. Every
        // other status simply finishes.
        if ("200".equals(orderStatus)) {
            if (fromOrder) {
                notifyOrderChanged();
            } else if (fromTradition) {
                OrderListActivity.start(this);
            } else {
                ARouter.getInstance().build("/order/all").navigation();
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back button follows the same path as the top bar's back; the view passed in
        // is only the argument back() expects.
        back(refreshLayout);
    }

    @Override
    public void onError(String message, int code) {
        stopLoading();
        refreshLayout.finishLoadMore();
    }

    /**
     * Static, so it can be called without an instance; it posts TaggedValue 4.
     */
    static void notifyOrderChanged() {
        EventBus.getDefault().post(new TaggedValue(4));
    }

    @Override
    public void showPaySuccess(BaseBean<PaySuccessBean> paySuccessBeanBaseBean) {
        // Replaces the stored bean, so the later copy and see-order actions use the loaded id and
        // order number.
        this.paySuccessBean = paySuccessBeanBaseBean.getResult();
        orderNumberText.setText("订单编号：" + paySuccessBean.getSn());
        orderTimeText.setText("订单金额：" + paySuccessBean.getTotalFee());
        payTypeText.setText("支付方式：" + paySuccessBean.getPaymentType());
    }
}
