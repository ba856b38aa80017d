/*
 * Runs the payment step for one trade. It shows the amount from the PayDataBean extra, offers only
 * the payment methods that the data enables, and pays with the method the user picks. In loadData
 * each method row is tagged with its PaymentBean; onViewClick records the choice in payType, and
 * the confirm button reads the chosen row's tag to start an Alipay, WeChat, balance or offline
 * payment. Balance payments go through the password dialog to the presenter, whose onResult or
 * onError reports the outcome. Alipay success, a password result and event 18 all lead to
 * handlePaySuccess, which runs OrderSuccessRunnable after a delay.
 */
package com.calverex.paymodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.base.App;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PayDataBean;
import com.calverex.common.holder.StringHolder;
import com.calverex.common.pay.PayCallback;
import com.calverex.common.pay.bean.WxPayBean;
import com.calverex.common.pay.wxpay.api.WxPayApi;
import com.calverex.common.util.ArithUtils;
import com.calverex.common.util.JsonUtils;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.PassWordInputView;
import com.calverex.common.widget.PayPasswordDialog;
import com.calverex.paymodule.R;
import com.calverex.paymodule.presenter.OfflinePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * @description <pre> 结账台，确认收款
 * 即付款页面
 */

@Route(path = "/car/pay")
public class PayConfirmActivity extends BaseActivity implements View.OnClickListener,PayCallback,PassWordInputView.OnInputFinishListener,MessageView{


    /**
     * These fields are filled from intent extras by key, first by the router injector and again in
     * initView.
     */
    @Autowired(name = "from_tradition")
    boolean fromTradition;

    @Autowired(name = "data")
    PayDataBean data;

    @Autowired(name = "from_order")
    boolean fromOrder;

    @Autowired(name = "refresh_num")
    boolean refreshNum;

    @Autowired(name = "from_details")
    boolean fromDetails;

    /**
     * from_details is always false here; the caller supplies the other flags and the data.
     */
    public static void start(Context context,boolean type,PayDataBean dataBean,boolean refreshNum,boolean fromOrder){
        Intent intent = new Intent(context, PayConfirmActivity.class);
        intent.putExtra("from_tradition",type);
        intent.putExtra("data",dataBean);
        intent.putExtra("refresh_num", refreshNum);
        intent.putExtra("from_order", fromOrder);
        intent.putExtra("from_details", false);
        context.startActivity(intent);
    }

    private TextView priceTv;

    private ImageView zfbIv;
    private ImageView zfbSelectedIv;
    private RelativeLayout zfbRl;

    private ImageView wechatIv;
    private ImageView wechatSelectedIv;
    private RelativeLayout wechatRl;

    private ImageView balanceIv;
    private TextView balanceSelectedTv;
    private RelativeLayout balanceRl;

    private TextView confirmTv;


    private PayPasswordDialog passwordDialog;

    private OfflinePresenter payPresenter;

    private TextView offlineSelectedIv;
    private RelativeLayout offlineRl;

    private String payType = "";

    @Override
    protected void initView() {
        // A boolean extra comes back boxed as a Serializable Boolean, so this is non-null whenever
        // from_order was put, which start() always does; the fields are then re-read from the
        // intent.
        if (getIntent().getSerializableExtra("from_order") != null) {
            fromTradition = getIntent().getBooleanExtra("from_tradition", false);
            data = (PayDataBean) getIntent().getSerializableExtra("data");
            fromOrder = getIntent().getBooleanExtra("from_order", false);
            refreshNum = getIntent().getBooleanExtra("refresh_num", false);
            fromDetails = getIntent().getBooleanExtra("from_details", false);
        }
        payPresenter = new OfflinePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_confirm_pay_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        priceTv = (TextView) findViewById(R.id.cashier_desk_price_tv);

        zfbIv = (ImageView) findViewById(R.id.cashier_desk_zfb_iv);
        zfbSelectedIv = (ImageView) findViewById(R.id.cashier_desk_zfb_selected_iv);
        zfbRl = (RelativeLayout) findViewById(R.id.cashier_desk_zfb_rl);

        wechatIv = (ImageView) findViewById(R.id.cashier_desk_wechat_iv);
        wechatSelectedIv = (ImageView) findViewById(R.id.cashier_desk_wechat_selected_iv);
        wechatRl = (RelativeLayout) findViewById(R.id.cashier_desk_wechat_rl);

        balanceIv = (ImageView) findViewById(R.id.cashier_desk_balance_iv);
        balanceSelectedTv = (TextView) findViewById(R.id.cashier_desk_balance_selected_iv);
        balanceRl = (RelativeLayout) findViewById(R.id.cashier_desk_balance_rl);

        confirmTv = (TextView) findViewById(R.id.cashier_desk_confirm_tv);

        zfbRl.setOnClickListener(this);
        wechatRl.setOnClickListener(this);

        balanceRl.setOnClickListener(this);

        confirmTv.setOnClickListener(this);

        // The activity is the dialog's input listener, so a completed password arrives in
        // onInputFinish.
        passwordDialog = new PayPasswordDialog(this,this);

        offlineSelectedIv = (TextView) findViewById(R.id.cashier_desk_offline_selected_iv);
        offlineRl = (RelativeLayout) findViewById(R.id.cashier_desk_offline_rl);
        offlineRl.setOnClickListener(this);
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {
        // This needs initData to have bound priceTv and the rows, and needs data to be non-null.
        priceTv.setText("¥" + data.getTotalFee());
        // When isZero is 1, the loading dialog shows and PayConfirmFinishRunnable runs after 2000
        // ms on the main handler.
        if(data.getIsZero() == 1){
            showLoadingDialog();
            App.mainHandler.postDelayed(new PayConfirmFinishRunnable(this),2000);
        }
        bindPayMethod(zfbRl,"alipay");
        bindPayMethod(wechatRl,"wxpay");
        bindPayMethod(balanceRl,"balance");
        bindPayMethod(offlineRl,"offline_pay");
    }


    /**
     * Counts failed password submissions. It is never reset, so from the third failure on, every
     * error also shows the reset-password toast.
     */
    private int wrongPwdCount = 0;


    /**
     * Tags v with the first payment of this type whose state is 1, otherwise hides v. The tag is
     * what the confirm click and event code 6 read back.
     */
    private void bindPayMethod(View v,String key){
        for(PayDataBean.PaymentBean paymentBean : data.getPayment()){
            if(paymentBean.getType().equals(key)){
                if(paymentBean.getState() == 1){
                    v.setTag(paymentBean);
                    return;
                }
            }
        }
        // This point is reached only when no payment of this type has state 1, and the hidden row
        // gets no PaymentBean tag here.
        v.setVisibility(View.GONE);
    }

    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.cashier_desk_zfb_rl || id == R.id.cashier_desk_balance_rl
                || id == R.id.cashier_desk_wechat_rl || id == R.id.cashier_desk_offline_rl) {
            // The four indicators act like radio buttons: only the clicked row's indicator is
            // selected.
            zfbSelectedIv.setSelected(v.getId() == R.id.cashier_desk_zfb_rl);
            wechatSelectedIv.setSelected(v.getId() == R.id.cashier_desk_wechat_rl);
            balanceSelectedTv.setSelected(v.getId() == R.id.cashier_desk_balance_rl);
            offlineSelectedIv.setSelected(v.getId() == R.id.cashier_desk_offline_rl);
            if(v.getId() == R.id.cashier_desk_zfb_rl){
               payType = "alipay";
            }else if(v.getId() == R.id.cashier_desk_balance_rl){
                payType = "balance";
            }else if(v.getId() == R.id.cashier_desk_wechat_rl){
                payType = "wxpay";
            }else if(v.getId() == R.id.cashier_desk_offline_rl){
                payType = "offline_pay";
            }
        } else if (id == R.id.cashier_desk_confirm_tv) {
            //确认支付
            switch (payType){
                // payType starts empty, so confirm does nothing until a row has been picked. For
                // Alipay, the row's val is passed to pay().
                case "alipay":
                    PayDataBean.PaymentBean zfbPayBean = (PayDataBean.PaymentBean) zfbRl.getTag();
                    new com.calverex.common.pay.alipay.builder.AliPayBuilder().setCallback(this).build().pay(this,zfbPayBean.getVal());
                    break;
                case "wxpay":
                    PayDataBean.PaymentBean wechatPayBean = (PayDataBean.PaymentBean) wechatRl.getTag();
                    // For WeChat, the val holds JSON that is parsed into a WxPayBean.
                    WxPayBean wxPayBean = JsonUtils.fromJson(wechatPayBean.getVal(),WxPayBean.class);
                    WxPayApi.pay(wxPayBean);
                    break;
                case "balance":
                    PayDataBean.PaymentBean balancePayBean = (PayDataBean.PaymentBean) balanceRl.getTag();
                    // Subtracting "0" turns the balance string into a number, and only a positive
                    // balance goes on; for example "0.00" gives 0 and shows the not-enough-balance
                    // toast.
                    double b = ArithUtils.subtractStrings(balancePayBean.getVal(),"0");
                    if(b > 0){
                        // pwd 0 sends the user to set a password. Event code 6 later sets pwd to 1
                        // on this row's tag, so the next confirm opens the dialog.
                        if(balancePayBean.getPwd() == 0){
                            //未设置支付密码
                            ARouter.getInstance().build("/person/set_pwd").withBoolean("is_set", true).navigation();
                        }else{
                            passwordDialog.setAmount(balancePayBean.getVal());
                            passwordDialog.show();
                        }
                    }else{
                        ToastUtils.showLong(getStringRes(R.string.car_not_balance));
                    }
                    break;
                case "offline_pay":
                    // Offline payment sends only the trade id to the presenter.
                    payPresenter.payOffline(data.getTradeId());
                    break;

            }
        }
    }
    @Override
    public void onPaySuccess() {
        handlePaySuccess();
    }

    @Override
    public void onPayFailed() {
        ToastUtils.showLong("支付失败");
    }


    @Override
    public void onInputFinish(String password) {
        // Sends the trade id and the entered password; onResult or onError handles the reply.
        payPresenter.submitPaymentPassword(data.getTradeId(),password);
    }

    final void handlePaySuccess() {
        showLoadingDialog();
        ToastUtils.showLong("支付成功");
        // When refreshNum is set, a "pay" StringHolder event is posted before the 3-second delay
        // that leads to OrderSuccessRunnable.
        if(refreshNum){
            EventBus.getDefault().post(new StringHolder("pay"));
        }
        App.mainHandler.postDelayed(new OrderSuccessRunnable(this), 3000L);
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
        // A successful password payment closes the dialog and then follows the shared success
        // path.
        passwordDialog.dismiss();
        handlePaySuccess();
    }

    @Override
    public void onError(String msg, int code) {
        hideLoadingDialog();
        // A failure clears the entry and shows the dialog's error tip; the dialog is not
        // dismissed, so the user can retry.
        passwordDialog.clearInput();
        passwordDialog.errorTip.setVisibility(View.VISIBLE);
        wrongPwdCount++;
        if(wrongPwdCount>=3){
            ToastUtils.showLong("输入密码超过3次，请重置密码");
        }
    }

    @Override
    protected void onEventHandled(int code, Object data) {
        if(code == 6){
            // Code 6 marks the balance method as having a password; the bean is changed in place
            // and set back as the row's tag.
            PayDataBean.PaymentBean balancePayBean = (PayDataBean.PaymentBean) balanceRl.getTag();
            balancePayBean.setPwd(1);
            balanceRl.setTag(balancePayBean);
        }else if(code == 18){
            // Code 18 is handled as a successful payment.
            handlePaySuccess();
        }
    }

    @Override
    public void showLoading() {
        // Closes the loading dialog, then, unless the flow started from an order, opens the order
        // list at index 1 with is_sale false; in every case it finishes this screen.
        hideLoadingDialog();
        if(!fromOrder) {
            ARouter.getInstance().build("/order/orderList").withBoolean("is_sale", false).withInt("index", 1).navigation();
        }
        finish();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
