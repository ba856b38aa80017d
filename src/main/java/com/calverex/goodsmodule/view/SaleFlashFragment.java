/*
 * Fragment showing a vertical list backed by a new SaleFlashAdapter; it fetches nothing in
 * loadData and has no click handling.
 */
package com.calverex.goodsmodule.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calverex.common.base.BaseFragment;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.SaleFlashAdapter;

public final class SaleFlashFragment extends BaseFragment {

    private RecyclerView recyclerView;

    /**
     * The arguments start as an empty Bundle and nothing is read from them.
     */
    public static SaleFlashFragment newInstance() {
        Bundle args = new Bundle();
        SaleFlashFragment fragment = new SaleFlashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_sale_flash_fragment;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SaleFlashAdapter(getContext()));
        // With nested scrolling disabled, the RecyclerView does not send nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View view) {

    }
}
