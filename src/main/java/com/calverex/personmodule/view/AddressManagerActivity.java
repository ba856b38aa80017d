/*
 * Lists the user's shipping addresses page by page, with pull-to-refresh and load-more. Adapter
 * item actions open the editor, or confirm setting a default or deleting through TipsDialog. The
 * dialog actions' results come back through showLoading (delete) and hideLoading (set default),
 * which both act on selectedPosition. When started from a confirmation screen, tapping a row posts
 * a copy of that address and closes. Event 0 reloads from page 1.
 */
package com.calverex.personmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.base.BaseBean;
import com.calverex.common.bean.AddressBean;
import com.calverex.common.bean.PageBean;
import com.calverex.common.holder.TaggedValue;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.SwipeItemLayout;
import com.calverex.common.widget.dialog.TipsDialog;
import com.calverex.personmodule.R;
import com.calverex.personmodule.adapter.AddressAdapter;
import com.calverex.personmodule.presenter.AddressPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 管理收货地址
 */
@Route(path = "/person/address")
public class AddressManagerActivity extends BaseActivity implements View.OnClickListener, AddressManagerView {
    private RecyclerView addressList;
    private LinearLayout addLayout;
    private AddressAdapter adapter;
    AddressPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The next page to request. It starts at 1, goes up by one after each result, and is reset to
     * 1 by a refresh.
     */
    private int pageIndex = 1;
    private View container;
    /**
     * Set in onItemAction. showLoading and hideLoading read it, so they rely on an item action
     * coming first.
     */
    private int selectedPosition;
    /**
     * Filled by the injector from the "isFromConfirm" extra, and false when absent. Only when true
     * does a row tap return the address.
     */
    @Autowired(name = "isFromConfirm")
    boolean fromConfirm;

    public static void start(Context context) {
        Intent starter = new Intent(context, AddressManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected final void initView() {
        presenter = new AddressPresenter(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.mine_address_manager_activity;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        container = findViewById(R.id.container);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        addressList = (RecyclerView) findViewById(R.id.rv_address);
        adapter = new AddressAdapter(this);
        addLayout = (LinearLayout) findViewById(R.id.ll_add);
        addLayout.setOnClickListener(this);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        addressList.setAdapter(adapter);
        adapter.setListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected final void onRefreshRequested() {
        // A full reload: it turns load-more back on, clears the list and goes back to page 1.
        refreshLayout.setNoMoreData(false);
        adapter.clearItems();
        pageIndex = 1;
        loadData();
    }

    @Override
    protected final void onLoadMoreRequested(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    protected final View getLoadingTarget() {
        return container;
    }

    @Override
    protected final void loadData() {
        // The page number goes to the presenter as a string, e.g. "1".
        presenter.loadAddress("" + pageIndex);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.ll_add) {
            AddAddressActivity.start(this, "");
        }
    }

    @Override
    public final void onRequestStart() {
        loadingLayout.showLoading();
    }

    @Override
    public final void onFinish() {
        showLoadingDialog();
    }

    @Override
    public final void onResult(BaseBean<AddressBean> result) {
        stopLoading();
        hideLoadingDialog();
        PageBean pageBean = result.getResult().getPage();
        // Page 1 ends the refresh. For a later page, say lastPage 3 and pageIndex 4, the check
        // fires: a toast shows and load-more is switched off.
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            if (pageIndex > pageBean.getLastPage()) {
                ToastUtils.showLong(getStringRes(R.string.no_more_data));
                refreshLayout.setNoMoreData(true);
            }
            refreshLayout.finishLoadMore();
        }
        refreshLayout.finishLoadMore();
        // Items are appended even when past the last page, then pageIndex advances.
        adapter.appendItems(result.getResult().getList());
        pageIndex++;
    }

    @Override
    public final void showLoading() {
        // Completes a delete. The item is read for event 52 before it is removed, so the event
        // carries the deleted address.
        EventBus.getDefault().post(new TaggedValue(52, adapter.getItems().get(selectedPosition)));
        adapter.getItems().remove(selectedPosition);
        adapter.notifyItemRemoved(selectedPosition);
        hideLoadingDialog();
    }

    @Override
    public final void hideLoading() {
        // Completes set-default. The old default, if any (-1 means none), is cleared first, so at
        // most one item shows as default.
        int defaultPosition = adapter.getDefaultPosition();
        if (defaultPosition != -1) {
            ((AddressBean.ListBean) adapter.getItems().get(defaultPosition)).setIs_default(0);
            adapter.notifyItemChanged(defaultPosition);
        }
        ((AddressBean.ListBean) adapter.getItems().get(selectedPosition)).setIs_default(1);
        adapter.notifyItemChanged(selectedPosition);
        hideLoadingDialog();
    }


    @Override
    public final void onError(String message, int code) {
        loadingLayout.showError();

    }

    @Override
    public final void onItemAction(Object action, int position) {
        selectedPosition = position;
        View view = (View) action;
        AddressBean.ListBean selectedBean = (AddressBean.ListBean) adapter.getItems().get(position);

        int id = view.getId();
        if (id == R.id.tv_edit) {
            AddAddressActivity.start(this, selectedBean.getId());
        } else if (id == R.id.tv_select) {
            // Already-default addresses get no dialog.
            if (selectedBean.getIs_default() != 1) {
                TipsDialog dialog = new TipsDialog(this);
                dialog.setMessage(getStringRes(R.string.mine_sel_default_address));
                dialog.setListener(new AddressSetDefaultAction(this, selectedBean));
                dialog.show();
            }
        } else if (id == R.id.tv_delete) {
            TipsDialog dialog = new TipsDialog(this);
            dialog.setMessage(getStringRes(R.string.mine_delete_address));
            dialog.setListener(new AddressDeleteAction(this, selectedBean));
            dialog.show();
        } else if (id == R.id.rl && fromConfirm) {
            // Posts a new bean with only id, contact name, default flag, phone and region copied,
            // not the adapter's object.
            AddressBean.ListBean listBean = new AddressBean.ListBean();
            listBean.setId(selectedBean.getId());
            listBean.setContact_name(selectedBean.getContact_name());
            listBean.setIs_default(selectedBean.getIs_default());
            listBean.setContact_phone(selectedBean.getContact_phone());
            listBean.setRegion(selectedBean.getRegion());
            EventBus.getDefault().post(listBean);
            back(null);
        }

    }

    @Override
    protected final void onEventHandled(int code, Object data) {
        // event 0 is posted after an address has been saved
        if (code == 0) {
            // The dialog shows before the reload, which clears the list and fetches page 1 again.
            showLoadingDialog();
            onRefreshRequested();
        }
    }


}
