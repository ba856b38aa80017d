/*
 * Shows one bill's detail. The id from the launch extra is sent to BillDetailPresenter. The
 * result's title goes into the price text, and its list of text/value pairs fills a ListView
 * through the inner adapter. Each result builds a new adapter around the returned list rather than
 * updating an existing one.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.widget.TopBarView;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.BillDetailBean;
import com.calverex.personmodule.presenter.BillDetailPresenter;

import java.util.List;

/**
 * 账单详情
 */
public class BillDetailActivity extends BaseActivity implements BillDetailView {

    private LinearLayout container;

    private TopBarView topBar;

    private TextView priceText;

    private ListView listView;

    /**
     * The bill id from the "id" extra, passed unchanged to getBillDetail.
     */
    private String id;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        id = getIntent().getStringExtra("id");
        presenter = new BillDetailPresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_bill_detail_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top_bar_view);
        container = findViewById(R.id.container);
        priceText = findViewById(R.id.price_tv);
        listView = findViewById(R.id.lv_data);
    }

    @Override
    protected final View getLoadingTarget() {
        return container;
    }

    @Override
    protected final void loadData() {
        presenter.getBillDetail(id);
    }

    @Override
    protected void onViewClick(View v) {

    }

    private BillDetailPresenter presenter;

    @Override
    public final void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<BillDetailBean> result) {
        priceText.setText(result.getResult().getTitle());
        BillDetailAdapter adapter = new BillDetailAdapter(result.getResult().getList());
        listView.setAdapter(adapter);
        stopLoading();
    }

    @Override
    public final void onError(String msg, int code) {
        loadingLayout.showError();
    }

    /**
     * A null list counts as zero rows. getItem returns null and getItemId returns 0, so row data
     * is read only from items, inside getView.
     */
    final class BillDetailAdapter extends BaseAdapter {

        private List<BillDetailBean.ListBean> items;

        public BillDetailAdapter(List<BillDetailBean.ListBean> items) {
            this.items = items;
        }

        @Override
        public final int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New row views are inflated only when no recycled view is offered. The holder is
            // stored in the view's tag, so a recycled row skips the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_bill_dtail_holder, parent, false);
                holder = new ViewHolder();
                holder.valueText = convertView.findViewById(R.id.tv_text);
                holder.titleText = convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each row shows the entry's txt in the title view and its val in the value view.
            holder.titleText.setText(items.get(position).getTxt());
            holder.valueText.setText(items.get(position).getVal());
            return convertView;
        }

        final class ViewHolder {
            public TextView titleText;
            public TextView valueText;
        }
    }
}
