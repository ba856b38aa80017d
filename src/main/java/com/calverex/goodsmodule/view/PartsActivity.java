/*
 * A screen for picking goods parts. PartsPresenter loads the parts for goodsId and the cart total,
 * and reports back through the GoodsPartsView callbacks. GoodsPartsAdapter tracks which parts are
 * selected. Every change to the selection recounts the "已选n件" label and syncs the select-all
 * toggle. GoodsPartsPopup shows the selection, and its submit callback sends the selected parts to
 * the presenter. After a successful add, the cart total is reloaded to refresh the top bar.
 */
package com.calverex.goodsmodule.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.PartsListBean;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.InputEditText;
import com.calverex.common.widget.TopBarView;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.adapter.GoodsPartsAdapter;
import com.calverex.goodsmodule.data.bean.CarTotalBean;
import com.calverex.goodsmodule.data.bean.GoodsPartsBean;
import com.calverex.goodsmodule.presenter.PartsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品配件
 */
@Route(path = "/goods/parts")
public class PartsActivity extends BaseActivity implements GoodsPartsPopup.PartsSubmitCallback, GoodsPartsView {
    /**
     * Passed straight to presenter.loadParts in loadData.
     */
    @Autowired(name = "id")
    String goodsId;
    /**
     * Fixed into the presenter and into the popup's multi-select mode.
     */
    @Autowired(name = "isNew")
    boolean isNew;

    private TopBarView topBar;

    EditText searchEdit;

    private RecyclerView recyclerView;

    private TextView selectAllView;
    private View partsListView;
    private TextView addCarView;
    private TextView countView;

    private GoodsPartsPopup cartDialog;

    private View container;

    /**
     * 配件presenter处理数据
     */
    PartsPresenter presenter;
    private InputEditText searchInput;
    /**
     * 配件列表适配器
     */
    GoodsPartsAdapter adapter;
    /**
     * Holds the list from the last onResult, after each fitting's number has been set to its
     * minimum.
     */
    private List<GoodsPartsBean.ListBean> partsList;

    /**
     * 按搜索框内容搜索配件
     */
    static void searchParts(PartsActivity activity) {
        // The raw search text, possibly empty, is sent to the presenter unchanged.
        String keyword = activity.searchEdit.getText().toString();
        activity.presenter.searchParts(keyword);
    }

    @Override
    protected final void initView() {
        // isNew must already hold its intent value here, because the presenter receives it only
        // once.
        presenter = new PartsPresenter(this, isNew);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.goods_parts_activity_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        container = findViewById(R.id.container);

        topBar = (TopBarView) findViewById(R.id.top);
        //搜索框
        searchInput = (InputEditText) findViewById(R.id.edit_kw);
        searchInput.setBackground(getResources().getDrawable(R.drawable.shape_react_gray));
        searchEdit = searchInput.getEtText();
        // The right-hand top bar click goes to a separate listener object that holds this
        // activity.
        topBar.setClick(new PartsRightClickListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new GoodsPartsAdapter(this);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        selectAllView = (TextView) findViewById(R.id.tv_select_all);
        // The three bottom views share the activity as their click listener, which routes to
        // onViewClick by view id.
        selectAllView.setOnClickListener(this);
        partsListView = findViewById(R.id.tv_parts_list);
        partsListView.setOnClickListener(this);
        addCarView = (TextView) findViewById(R.id.tv_add_car);
        addCarView.setOnClickListener(this);
        countView = (TextView) findViewById(R.id.tv_count);

        cartDialog = new GoodsPartsPopup(this);
        //设置多选配件
        cartDialog.setMultiSelect(isNew);
        cartDialog.setSubmitCallback(this);

        //搜索框监听
        searchEdit.setOnKeyListener(new PartsEnterKeyListener(this));
        // Search reacts both to the enter key and to text changes, through listener objects that
        // hold this activity.
        searchEdit.addTextChangedListener(new PartsSearchTextWatcher(this));
        // Shows "已选0件" before any data arrives.
        updateSelectedCount(0);
    }

    @Override
    public final void onPageChanged(int parts) {
        // The argument is not used; the count is recomputed from the adapter's current selection.
        updateSelectedCount(adapter.getSelectedParts().size());
        selectAllView.setSelected(adapter.isAllSelected());
    }

    /**
     * 更新已选数量
     */
    private void updateSelectedCount(int partsCount) {
        // The red span runs from index 2 to length - 1, covering only the number. For example,
        // "已选12件" has length 5, so the span is 2 to 4, which is "12".
        SpannableStringBuilder span = new SpannableStringBuilder("已选" + partsCount + "件");
        span.setSpan(new ForegroundColorSpan(getColorRes(R.color.del)), 2, span.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        countView.setText(span);
    }

    @Override
    protected final View getLoadingTarget() {
        return container;
    }

    @Override
    protected final void loadData() {
        //获取配件列表
        presenter.loadParts(goodsId);
        //获取购物车数量
        presenter.loadCarTotal();
    }

    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_select_all) {
            // The toggle flips first, and its new state drives adapter.selectAll, so the view and
            // the adapter agree.
            selectAllView.setSelected(!selectAllView.isSelected());
            adapter.selectAll(selectAllView.isSelected());
            updateSelectedCount(adapter.getSelectedParts().size());
        } else if (id == R.id.tv_add_car) {
            // The popup is given the current selection before it is shown. The parts-list button
            // below shows it without that update.
            cartDialog.filterOutSelected(adapter.getSelectedParts());
            cartDialog.showAt(view);
        } else if (id == R.id.tv_parts_list) {
            cartDialog.showAt(view);
        }
    }

    @Override
    public final void onRequestStart() {
        // The full loading layout is shown when a request starts.
        loadingLayout.showLoading();
    }

    @Override
    public final void onFinish() {
        // onFinish shows the loading dialog. The result, error and empty-state callbacks are the
        // ones that hide it.
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<GoodsPartsBean> goodsParts) {
        stopLoading();
        // Assumes getResult() and its list are non-null.
        partsList = goodsParts.getResult().getList();
        for (GoodsPartsBean.ListBean part : partsList) {
            for (PartsListBean partsListBean : part.getFitting()) {
                // Each fitting's number starts at its minimum quantity, so the rows open with a
                // valid amount.
                partsListBean.setNumber(partsListBean.getMin());
            }
        }

        // Items are appended without clearing first, unlike showGoodsParts.
        adapter.appendItems(goodsParts.getResult().getList());
    }

    @Override
    public final void showCarTotal(BaseBean<CarTotalBean> carTotalBeanBaseBean) {
        // Only the exact string "0" shows the plain "购物车" (cart) label. Any other total, such as
        // "3", shows "购物车(3)".
        if ("0".equals(carTotalBeanBaseBean.getResult().getTotal())) {
            topBar.setRightText("购物车");
        } else {
            topBar.setRightText("购物车(" + carTotalBeanBaseBean.getResult().getTotal() + ")");
        }
    }

    @Override
    public final void showGoodsParts(ArrayList<GoodsPartsBean.ListBean> parts) {
        hideLoadingDialog();
        // Search results replace the whole list instead of being appended.
        adapter.clearItems();
        adapter.appendItems(parts);
    }

    @Override
    public final void onError(String errMsg, int code) {
        // Code 4096 replaces the content with the error layout. Any other code only hides the
        // dialog and keeps the current list.
        if (code == 4096) {
            loadingLayout.showError();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public final void showEmptyState() {
        hideLoadingDialog();
        // Shows "添加成功" (added successfully), then reloads the cart total so the top bar count
        // includes the new items.
        ToastUtils.showLong("添加成功");
        presenter.loadCarTotal();
    }

    @Override
    public final void onSubmit() {
        // Sends the adapter's current selection when the popup is submitted.
        presenter.submitParts(adapter.getSelectedParts());
    }
}
