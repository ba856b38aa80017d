/*
 * Sets up a vertical RecyclerView backed by a BrandAdapter built with this activity; loadData does
 * nothing, getLoadingTarget returns null and clicks are ignored.
 */
package com.calverex.goodsmodule.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calverex.common.base.BaseActivity;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.BrandAdapter;

public class GoodsBrandsActivity extends BaseActivity {

    private RecyclerView brandList;
    private BrandAdapter adapter;

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_brands_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        brandList = findViewById(R.id.rv);
        adapter = new BrandAdapter(this);
        // The layout manager makes the list scroll vertically, one brand per row.
        brandList.setLayoutManager(new LinearLayoutManager(this));
        brandList.setAdapter(adapter);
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
    }
}
