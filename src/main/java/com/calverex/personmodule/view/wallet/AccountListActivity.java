/*
 * Shows the user's withdrawal accounts in two swipeable lists, an alipay list and a bank list, and
 * lets the user add or delete an account, or pick one when in select mode. initView reads the
 * select flag and the preselected id from the launch extras, and initData passes that id to both
 * adapters. loadData asks AccountListPresenter for the accounts, and the presenter answers through
 * the view callbacks. showAccounts stores the two lists, and refreshViews, the add-button limit
 * and deletion all read those stored lists. New accounts arrive as event action 21 from
 * AddAccountActivity and are appended to the list that matches their type.
 */
package com.calverex.personmodule.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.SwipeItemLayout;
import com.calverex.common.widget.TopBarView;
import com.calverex.common.widget.popup.TipPopup;
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.CashManagerAdapter;
import com.calverex.personmodule.data.bean.AccountListBean;
import com.calverex.personmodule.presenter.AccountListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现账号列表
 */
public class AccountListActivity extends BaseActivity implements AccountListView {

    private NestedScrollView container;
    private TextView emptyTipView;

    private RecyclerView alipayRecycler;
    private RecyclerView bankRecycler;

    private CashManagerAdapter alipayAdapter;
    private CashManagerAdapter bankAdapter;

    /**
     * The same listener instance is attached to both recyclers below.
     */
    private SwipeItemLayout.OnSwipeItemTouchListener swipeListener;
    private TextView addAccountButton;

    private TopBarView topBar;

    private TextView alipayTitle;
    private TextView bankTitle;

    private int total;

    public static void start(Context context, boolean isSelect) {
        start(context, isSelect, "");
    }

    /**
     * The two-argument overload passes "" as the id. The id reaches both adapters through
     * initData.
     */
    public static void start(Context context, boolean isSelect, String selectedId) {
        Intent intent = new Intent(context, AccountListActivity.class);
        intent.putExtra("is_select", isSelect);
        intent.putExtra("sel_id", selectedId);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        isSelect = getIntent().getBooleanExtra("is_select", false);
        presenter = new AccountListPresenter(this);
        selectedId = getIntent().getStringExtra("sel_id");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_account_list_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        container = findViewById(R.id.container);
        emptyTipView = findViewById(R.id.tv_no_tip);
        swipeListener = new SwipeItemLayout.OnSwipeItemTouchListener(this);
        topBar = findViewById(R.id.top);
        if (isSelect) {
            topBar.setTitle_text(getStringRes(R.string.mine_select_cash_account));
        }

        alipayRecycler = findViewById(R.id.rv_alipay_account);
        // Both lists sit inside the NestedScrollView container, so their own nested scrolling is
        // turned off and the outer view scrolls them together.
        alipayRecycler.setNestedScrollingEnabled(false);
        alipayRecycler.setLayoutManager(new LinearLayoutManager(this));
        alipayRecycler.addOnItemTouchListener(swipeListener);

        bankRecycler = findViewById(R.id.rv_bank_account);
        bankRecycler.setNestedScrollingEnabled(false);
        bankRecycler.setLayoutManager(new LinearLayoutManager(this));
        bankRecycler.addOnItemTouchListener(swipeListener);

        alipayAdapter = new CashManagerAdapter(this, selectedId);
        bankAdapter = new CashManagerAdapter(this, selectedId);

        alipayRecycler.setAdapter(alipayAdapter);
        bankRecycler.setAdapter(bankAdapter);

        alipayAdapter.setListener(this);
        bankAdapter.setListener(this);

        addAccountButton = findViewById(R.id.tv_add_account);
        addAccountButton.setOnClickListener(this);

        alipayTitle = findViewById(R.id.tv_alipay);
        bankTitle = findViewById(R.id.tv_bank);
    }


    @Override
    protected final View getLoadingTarget() {
        return container;
    }

    @Override
    protected final void loadData() {
        presenter.fetchAccountList();
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.tv_add_account) {
            // Adding is blocked when the alipay list has at least one entry and the bank list has
            // three or more. For example, 1 alipay and 3 bank accounts shows the toast, while 0
            // alipay and 5 bank accounts still opens the selector. refreshViews greys the button
            // with the same condition, so the two checks must change together.
            if (alipayAccounts.size() > 0 && bankAccounts.size() >= 3) {
                ToastUtils.showLong(getStringRes(R.string.mine_full_account_tips));
                return;
            }
            SelectAccountActivity.launch(this, alipayAccounts, bankAccounts);
        }
    }

    /**
     * 是否选择
     */
    private boolean isSelect;
    /**
     * 选中的 ID
     */
    private String selectedId;
    /**
     * These record the row targeted by the last item action. onAccountError later removes the
     * entry at this position from the list chosen by the account's type.
     */
    AccountListBean.ListBean selectedAccount;
    private int position;

    @Override
    public final void onItemAction(Object o, int tag) {
        // o is the clicked view, and its tag holds that row's bean. The tag parameter is the row's
        // position inside its own list.
        View v = (View) o;
        int id = v.getId();
        selectedAccount = (AccountListBean.ListBean) v.getTag();
        position = tag;
        // Delete only opens a confirmation popup here. The list is changed later, in
        // onAccountError, using the selectedAccount and position stored above.
        if (id == R.id.delete_tv) {
            new TipPopup.TipPopupBuilder(this)
                    .setMessage(getStringRes(R.string.mine_is_del_account))
                    .setListener(new AccountListConfirmListener(this))
                    .show(alipayRecycler);
            return;
        }

        // A row tap acts only in select mode: it posts action 22 with the chosen bean and closes
        // the screen.
        if (id == R.id.rl && isSelect) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(22, this.selectedAccount));
            finish();
        }
    }

    private List<AccountListBean.ListBean> alipayAccounts = new ArrayList<>();

    private List<AccountListBean.ListBean> bankAccounts = new ArrayList<>();

    AccountListPresenter presenter;


    @Override
    public final void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<AccountListBean> result) {
        // Only the count of returned entries is kept. The lists themselves arrive through
        // showAccounts or hideAccounts.
        total = result.getResult().getList().size();
    }

    @Override
    public final void hideAccounts() {
        // This is the no-accounts path: it shows the empty tip and re-enables the add button that
        // onError disables.
        stopLoading();
        addAccountButton.setEnabled(true);
        container.setVisibility(View.GONE);
        emptyTipView.setVisibility(View.VISIBLE);
        alipayAdapter.appendItems(alipayAccounts);
        bankAdapter.appendItems(bankAccounts);
    }

    @Override
    public final void showAccounts(List<AccountListBean.ListBean> alipayAccounts, List<AccountListBean.ListBean> bankAccounts) {
        stopLoading();
        addAccountButton.setEnabled(true);
        // The fields now refer to the presenter's lists, so later adds and removes in this class
        // change those same list objects. refreshViews runs before the adapters are filled because
        // it reads these fields.
        this.alipayAccounts = alipayAccounts;
        this.bankAccounts = bankAccounts;
        refreshViews();
        alipayAdapter.appendItems(alipayAccounts);
        bankAdapter.appendItems(bankAccounts);
    }

    /**
     * Each section title is hidden while its list is empty. When both lists are empty, the
     * container is swapped for the empty tip and action 23 is posted, once for every call that
     * finds both lists empty.
     */
    private void refreshViews() {
        alipayTitle.setVisibility(alipayAccounts.size() == 0 ? View.GONE : View.VISIBLE);
        bankTitle.setVisibility(bankAccounts.size() == 0 ? View.GONE : View.VISIBLE);

        if (alipayAccounts.size() == 0 && bankAccounts.size() == 0) {
            container.setVisibility(View.GONE);
            emptyTipView.setVisibility(View.VISIBLE);

            org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(23));
        } else {
            container.setVisibility(View.VISIBLE);
            emptyTipView.setVisibility(View.GONE);
        }
        // This condition is the same one that blocks adding in onViewClick, so a full account set
        // is also shown by the button colour.
        if (alipayAccounts.size() > 0 && bankAccounts.size() >= 3) {
            addAccountButton.setBackgroundColor(getColorRes(R.color.block_line_color));
        } else {
            addAccountButton.setBackgroundColor(getColorRes(R.color.del));
        }
    }

    @Override
    public final void onAccountError(BaseBean<String> result) {
        hideLoadingDialog();
        ToastUtils.showLong(result.getMsg());
        // Type 1 maps to the alipay list and any other type to the bank list, the same split used
        // in onEventHandled. position must be the index within that list. After the removal,
        // action 25 is posted with the removed account.
        if (selectedAccount.getType() == 1) {
            alipayAccounts.remove(position);
            alipayAdapter.notifyItemRemoved(position);
        } else {
            bankAccounts.remove(position);
            bankAdapter.notifyItemRemoved(position);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new TaggedValue(25, selectedAccount));
        refreshViews();
    }

    @Override
    public final void showEmpty() {
        hideLoadingDialog();
    }

    @Override
    public final void onError(String msg, int code) {
        // With no account counts known, the add button stays disabled until showAccounts or
        // hideAccounts enables it again.
        loadingLayout.showError();
        addAccountButton.setEnabled(false);
    }

    @Override
    protected final void onEventHandled(int action, Object o) {
        // AddAccountActivity.onResult posts action 21 with a new bean. Type 1 goes to the end of
        // the alipay list and any other type to the end of the bank list, and then the titles and
        // the limit colour are recomputed.
        if (action == 21) {
            AccountListBean.ListBean account = (AccountListBean.ListBean) o;
            if (account.getType() == 1) {
                alipayAccounts.add(account);
                alipayAdapter.notifyDataSetChanged();
            } else {
                bankAccounts.add(account);
                bankAdapter.notifyDataSetChanged();
            }
            refreshViews();
        }
    }
}
