/*
 * Shows one distributor's figures read-only. start puts the distributor id in the intent extra
 * "id", initView reads it back and creates the presenter, and loadData asks the presenter to fetch
 * that distributor's detail. The presenter reports back through the DistributorDetailView
 * callbacks. onResult copies the contact, mobile, order counts and money figures into the text
 * views bound in initData, and the container view serves as the loading target.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.DistributorDetailBean;
import com.calverex.personmodule.presenter.DistributorDetailPresenter;

/**
 * 描    述：经销商详情，值显示数据 不能编辑
 */

public class DistributorDetailActivity extends BaseActivity implements DistributorDetailView{

    /**
     * Created in initView with this activity as its view, so fetch results arrive in
     * onRequestStart, onResult and onError below.
     */
    private DistributorDetailPresenter presenter;
    /**
     * Taken from the "id" extra; it is the only argument loadData passes to the presenter.
     */
    private String distributorId;
    private RelativeLayout container;
    private TextView nameText;
    private TextView accountText;
    private TextView todayOrdersText;
    private TextView todaySaleText;
    private TextView totalOrdersText;
    private TextView totalSaleText;
    private TextView cashText;
    private TextView waitCashText;
    private TextView waitSettleText;
    /**
     * Holds the last detail received, assigned in onResult before the views are filled from it.
     */
    private DistributorDetailBean detailBean;


    /**
     * 启动经销商详情页
     * @param context
     * @param distributorId 经销商id
     */
    public static void start(Context context, String distributorId){
        Intent intent = new Intent(context,DistributorDetailActivity.class);
        // The key "id" must match the one initView reads back.
        intent.putExtra("id",distributorId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        presenter = new DistributorDetailPresenter(this);
        distributorId = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_distributor_detail_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        container = (RelativeLayout)findViewById(R.id.container);
        nameText = (TextView) findViewById(R.id.tv_name);
        accountText = (TextView) findViewById(R.id.tv_account);
        todayOrdersText = (TextView) findViewById(R.id.tv_today_orders);
        todaySaleText = (TextView) findViewById(R.id.tv_today_sale);
        totalOrdersText = (TextView) findViewById(R.id.tv_total_orders);
        totalSaleText = (TextView) findViewById(R.id.tv_total_sale);
        cashText = (TextView) findViewById(R.id.tv_cash);
        waitCashText = (TextView) findViewById(R.id.tv_wait_cash);
        waitSettleText = (TextView) findViewById(R.id.tv_wait_settle);


    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    protected View getLoadingTarget() {
        // The container bound in initData is what the base class's loading layout works against.
        return container;
    }

    @Override
    protected void loadData() {
        presenter.fetchDistributorDetail(distributorId);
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
    public void onResult(BaseBean<DistributorDetailBean> result) {
        // Every setter below dereferences the bean, and the last three dereference its balance
        // account too, so onResult needs a result with both present.
        detailBean = result.getResult();
        nameText.setText(detailBean.getContactName());
        accountText.setText(detailBean.getMobile());
        todayOrdersText.setText(detailBean.getDayOrdersTotal());
        // Money amounts get a leading yen sign, e.g. a day fee of 12.5 becomes "¥12.5"; the two
        // order counts are passed to setText as returned, with no prefix.
        todaySaleText.setText("¥"+detailBean.getDayOrdersFee());
        totalOrdersText.setText(detailBean.getOrdersTotal());
        totalSaleText.setText("¥"+detailBean.getOrdersFee());
        // The last three figures come from the nested balance account: the withdrawn total, the
        // active fee and the frozen fee feed the cash, waiting-cash and waiting-settle texts in
        // that order.
        cashText.setText("¥"+detailBean.getBalanceAccount().getWithdrawdTotalFee());
        waitCashText.setText("¥"+detailBean.getBalanceAccount().getActiveFee());
        waitSettleText.setText("¥"+detailBean.getBalanceAccount().getFrozenFee());
        stopLoading();
    }

    @Override
    public void onError(String error, int code) {
        // On failure the page switches to its content layout, so the views keep whatever text they
        // already held.
        loadingLayout.showContent();
    }

}
