/*
 * Shows one category's children in a 3-column grid. newInstance puts the CategoryBean into the
 * arguments under "data", and initData reads it back. initView fills a ChildCategoryAdapter with
 * the category's children. onPageChanged turns a reported position into a goods list launch for
 * that child's id.
 */
package com.calverex.goodsmodule.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calverex.common.base.BaseFragment;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.ChildCategoryAdapter;
import com.calverex.goodsmodule.data.bean.CategoryBean;

public final class SortItemFragment extends BaseFragment {

    private CategoryBean category;
    private RecyclerView recyclerView;
    private ChildCategoryAdapter childAdapter;
    private GridLayoutManager layoutManager;

    public static SortItemFragment newInstance(CategoryBean category) {
        Bundle args = new Bundle();
        SortItemFragment fragment = new SortItemFragment();
        args.putSerializable("data", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments holds "data" only when the fragment was built through newInstance, and
        // initData must run before initView, which reads category.
        category = (CategoryBean) getArguments().getSerializable("data");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_sort_item_fragment;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_sort_item);
        childAdapter = new ChildCategoryAdapter(getContext());
        recyclerView.setAdapter(childAdapter);
        // The adapter is attached before the layout manager, and both are in place before items
        // are added.
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        childAdapter.appendItems(category.getChilds());
        // Passing this fragment as the listener lets the adapter's callbacks reach onPageChanged
        // below.
        childAdapter.setListener(this);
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

    @Override
    public void onPageChanged(int pos) {
        // The cast holds because the adapter was filled only from getChilds(); position 2, for
        // example, maps to the third child, whose id is passed as a string with an empty first
        // argument.
        CategoryBean.ChildsBean child = (CategoryBean.ChildsBean) childAdapter.getItems().get(pos);
        GoodsListActivity.start(getContext(), "", String.valueOf(child.getId()));
    }
}
