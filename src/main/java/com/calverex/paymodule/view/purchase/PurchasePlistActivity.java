/*
 * Shows the purchase cart as a refreshable list whose selection, quantity and delete actions keep
 * a running total price and selected-item count. PurchaseCartPresenter is built with the ids
 * handed in, loads and changes the cart, and answers through the PurchaseListView callbacks.
 * showSettleInfo fills rows and starting totals, and showCount applies the outcome of a quantity
 * change, a bulk delete or a single delete. totalPrice and selectedCount are updated step by step
 * rather than recomputed from the rows, so each change to a row's selection must be matched by an
 * update to them. The bottom button either deletes or settles the selected rows, and a settle
 * result opens PurchaseSettleActivity.
 */
package com.calverex.paymodule.view.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.util.ArithUtils;
import com.calverex.common.widget.AmmountView;
import com.calverex.common.widget.SwipeItemLayout;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.dialog.TipsDialog;
import com.calverex.paymodule.R;
import com.calverex.paymodule.adapter.PurchaseListAdapter;
import com.calverex.paymodule.data.bean.PurchaseListBean;
import com.calverex.paymodule.data.bean.PurchaseSettleBean;
import com.calverex.paymodule.presenter.PurchaseCartPresenter;

import java.util.Iterator;
import java.util.List;

@Route(path = "/car/purchaselist")
public class PurchasePlistActivity extends BaseActivity implements PurchaseListView {
    TopBarView topBar;
    private LinearLayout containerLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    PurchaseListAdapter adapter;
    private TextView selectAllView;
    TextView delSettleView;
    private TextView totalPriceView, summaryView, countView;
    RelativeLayout settleLayout;
    PurchaseCartPresenter presenter;
    /**
     * Filled by the ARouter injector from the "ids" extra. It stays null when the injector finds
     * no SerializationService; initView then reads the extra itself.
     */
    @Autowired(name = "ids")
    List<String> selectIds;
    private SwipeItemLayout.OnSwipeItemTouchListener swipeTouchListener;
    /**
     * Running sum of price times amount over the selected rows. updateSelection clamps it at zero,
     * and it is reset to 0 on refresh and on select-all.
     */
    private double totalPrice;
    /**
     * Decides in onViewClick whether the bottom button deletes the selected rows or settles them.
     */
    boolean deleteAll;
    /**
     * currentBean, currentPosition, currentView and isIncrease remember the row behind the last
     * item action. showCount needs them to apply the presenter's answer to that row once the
     * request returns.
     */
    PurchaseListBean.UseBean currentBean;
    private int currentPosition, selectedCount;
    private View currentView;
    private boolean isIncrease;

    /**
     * Starts the list without any "ids" extra.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PurchasePlistActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The order list sends the ids as a Serializable list, which the JSON injector can't read.
        presenter = new PurchaseCartPresenter(this, selectIds != null ? selectIds : (List<String>) getIntent().getSerializableExtra("ids"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_activity_purchase_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar = findViewById(R.id.top);
        containerLayout = findViewById(R.id.container);
        refreshLayout = findViewById(R.id.refresh);
        // The activity handles refresh callbacks itself. Load-more is off, so only pull-to-refresh
        // triggers a reload.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(false);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The same swipe listener is given to the adapter and also added as an item touch listener
        // on the list.
        swipeTouchListener = new SwipeItemLayout.OnSwipeItemTouchListener(this);
        adapter = new PurchaseListAdapter(this, swipeTouchListener);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        recyclerView.addOnItemTouchListener(swipeTouchListener);
        selectAllView = findViewById(R.id.tv_select_all);
        selectAllView.setOnClickListener(this);
        delSettleView = findViewById(R.id.tv_del_settle);
        delSettleView.setOnClickListener(this);
        totalPriceView = findViewById(R.id.tv_total_price);
        summaryView = findViewById(R.id.tv);
        countView = findViewById(R.id.tv_count);
        settleLayout = findViewById(R.id.rl_settle);
        topBar.setClick(new PurchasePlistTopBarListener(this));
    }

    @Override
    protected View getLoadingTarget() {
        return containerLayout;
    }

    @Override
    protected void onRefreshRequested() {
        // The rows are cleared and the totals zeroed before reloading, because showSettleInfo
        // appends rows rather than replacing them. Without the clear, a reload would show the cart
        // twice.
        adapter.clearItems();
        totalPrice = 0d;
        selectedCount = 0;
        presenter.loadCart();
    }

    @Override
    protected void loadData() {
        presenter.loadCart();
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_all) {
            // is is the state before the click, and every row gets the opposite state. When
            // selecting, each row is added back onto the zeroed totals through updateSelection:
            // rows of 2 x 10.00 and 1 x 5.50 give 25.50 and a count of 2. When clearing, the
            // totals stay at zero and the labels are reset directly.
            boolean is = selectAllView.isSelected();
            selectAllView.setSelected(!is);
            totalPrice = 0d;
            selectedCount = 0;
            if (adapter.getItems() != null) {
                for (PurchaseListBean.UseBean bean : adapter.getItems()) {
                    bean.setSel(!is);
                    // A row's selection icon is refreshed only if the bean holds a reference to
                    // that view.
                    if (bean.getIvSel() != null) {
                        bean.getIvSel().setSelected(!is);
                    }
                    if (!is) {
                        updateSelection(bean);
                    }
                }
                if (is) {
                    totalPrice = 0d;
                    totalPriceView.setText("0.00");
                    countView.setText("已选0件");
                }
            }
        } else if (id == R.id.tv_del_settle) {
            // Delete asks the presenter to confirm only when there are rows. Settle passes the
            // current count and all rows.
            if (deleteAll) {
                if (adapter.getItems() != null && adapter.getItems().size() > 0) {
                    presenter.ensureSelected(adapter.getItems());
                }
            } else {
                presenter.settleSelected(selectedCount, adapter.getItems());
            }
        }
    }

    @Override
    public void onItemAction(Object t, int position) {
        // t is the clicked view. Its tag holds the row bean, and its id picks the action: quantity
        // change, selection toggle or delete.
        currentView = (View) t;
        currentBean = (PurchaseListBean.UseBean) currentView.getTag();
        currentPosition = position;
        int id = currentView.getId();
        if (id == R.id.ammout) {
            // Only the direction is stored here. The bean's amount changes in showCount case 1
            // after the presenter reports back.
            isIncrease = ((AmmountView) currentView).isAddClicked();
            presenter.changeAmount(isIncrease, currentBean);
        } else if (id == R.id.iv_select) {
            // updateSelection reads bean.isSel() as the new state, so the flag must already
            // reflect the toggle.
            updateSelection(currentBean);
        } else if (id == R.id.tv_del) {
            TipsDialog dialog = new TipsDialog(this);
            dialog.setMessage(getStringRes(R.string.car_is_del_goods));
            dialog.setListener(new PurchasePlistDeleteListener(this));
            dialog.show();
        }
    }

    /**
     * Adds or removes one row's line total according to its current flag. A selected row priced
     * "12.50" with amount 2 adds 25.0 and 1 to the count, and the same row deselected subtracts
     * them. Both values are clamped at zero and the labels are refreshed with two decimals.
     * Select-all is marked only when the count is non-zero and equals the presenter's item count.
     */
    private void updateSelection(PurchaseListBean.UseBean bean) {
        double c = ArithUtils.multiplyStrings(bean.getPrice(), bean.getAmount() + "");
        totalPrice += bean.isSel() ? c : -c;
        selectedCount += bean.isSel() ? 1 : -1;
        selectedCount = selectedCount < 0 ? 0 : selectedCount;
        totalPrice = totalPrice < 0 ? 0d : totalPrice;
        countView.setText("已选" + selectedCount + "件");
        totalPriceView.setText("" + ArithUtils.formatTwoDecimals(totalPrice));
        if (selectedCount != 0 && selectedCount == presenter.getItemCount()) {
            selectAllView.setSelected(true);
        } else {
            selectAllView.setSelected(false);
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
    public void showCount(int action) {
        switch (action) {
            // Case 1 means a quantity change went through. The stored direction is applied to the
            // bean and its view. If the row is selected, the total moves by one unit price, e.g.
            // 25.00 + 12.50 = 37.50.
            case 1:
                int amount = currentBean.getAmount();
                if (isIncrease) {
                    amount++;
                } else {
                    amount--;
                }
                currentBean.setAmount(amount);
                if (currentView != null) {
                    ((AmmountView) currentView).setAmount(amount);
                }
                if (currentBean.isSel()) {
                    totalPrice = isIncrease ? ArithUtils.addStrings(totalPrice + "", currentBean.getPrice()) : ArithUtils.subtractStringValues(totalPrice + "", currentBean.getPrice());
                    totalPriceView.setText("" + ArithUtils.formatTwoDecimals(totalPrice));
                }
                break;
            // Case 2 removes every selected row.
            case 2:
                removeSelected();
                break;
            // Case 3 deletes the row at currentPosition. A selected row is deselected first, so
            // its price and count leave the totals before the row is removed.
            case 3:
                if (currentBean.isSel()) {
                    currentBean.setSel(false);
                    updateSelection(currentBean);
                }
                adapter.getItems().remove(currentPosition);
                adapter.notifyItemRemoved(currentPosition);
                break;
        }
        // The loading dialog is closed after any of the cases.
        hideLoadingDialog();
    }

    @Override
    public void showEmptyView() {
        // Asks for confirmation. What happens on confirm is left to PurchasePlistSettleListener.
        TipsDialog dialog = new TipsDialog(this);
        dialog.setMessage(getStringRes(R.string.car_is_del_sel_cart));
        dialog.setListener(new PurchasePlistSettleListener(this));
        dialog.show();
    }

    @Override
    public void showSettleInfo(List<PurchaseListBean.UseBean> bean, double totalPrice, int selectedCount, boolean isAll) {
        // Rows are appended, which is why onRefreshRequested clears the adapter first. The
        // presenter's totals replace the running values.
        adapter.appendItems(bean);
        refreshLayout.finishRefresh();
        this.totalPrice = totalPrice;
        this.selectedCount = selectedCount;
        totalPriceView.setText("" + ArithUtils.formatTwoDecimals(totalPrice));
        countView.setText("已选" + selectedCount + "件");
        selectAllView.setSelected(isAll);
    }

    @Override
    public void onError(String error, int code) {
        loadingLayout.showError();
    }

    private void removeSelected() {
        Iterator<PurchaseListBean.UseBean> iterator = adapter.getItems().iterator();
        while (iterator.hasNext()) {
            PurchaseListBean.UseBean bean = iterator.next();
            // The position is read before the iterator removes the bean, so notifyItemRemoved gets
            // the row's index in the list as already shrunk by earlier removals.
            int pos = adapter.getItems().indexOf(bean);
            if (bean.isSel()) {
                // Lowering the presenter's item count keeps the select-all check in
                // updateSelection correct. Deselecting through updateSelection takes the row's
                // price out of the total.
                presenter.decrementItemCount();
                bean.setSel(false);
                updateSelection(bean);
                iterator.remove();
                adapter.notifyItemRemoved(pos);
            }
        }
    }

    @Override
    public void showSettleResult(BaseBean<PurchaseSettleBean> bean) {
        hideLoadingDialog();
        PurchaseSettleActivity.start(this, bean.getResult());
    }

    @Override
    protected void onEventHandled(int requestCode, Object obj) {
        // Request code 50 reloads the whole cart from scratch.
        if (requestCode == 50) {
            onRefreshRequested();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onResult(BaseBean<PurchaseListBean> data) {
        stopLoading();
    }

}
