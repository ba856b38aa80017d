/*
 * Lists refunds in a vertical RecyclerView backed by RefundAdapter, which initData sets up. The
 * screen reads no intent extras, starts no loading and handles no clicks, and getLoadingTarget
 * returns null.
 */
package com.calverex.ordermodule.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.common.base.BaseActivity;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.adapter.RefundAdapter;

@Route(path = "/order/refund")
public class RefundActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private RefundAdapter adapter;

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_refund_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.rv_refund);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RefundAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void loadData() {

    }
}
