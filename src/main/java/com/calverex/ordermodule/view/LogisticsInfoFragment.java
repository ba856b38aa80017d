/*
 * Shows one logistics record in three lists: express entries, a horizontal row of goods, and the
 * tracking log. newInstance stores the bean under "bean", initData reads it back into
 * logisticsInfo, and initView builds the three recyclers and fills them from it. onPageChanged
 * copies the value of the express entry at a given position to the clipboard and confirms with a
 * toast.
 */
package com.calverex.ordermodule.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.util.ToastUtils;
import com.calverex.ordermodule.R;
import com.calverex.ordermodule.adapter.ExpressAdapter;
import com.calverex.ordermodule.adapter.LogisticsAdapter;
import com.calverex.ordermodule.adapter.LogisticsGoodsAdapter;
import com.calverex.ordermodule.data.bean.LogisticsInfoBean;

public final class LogisticsInfoFragment extends BaseFragment {

    /**
     * Set by initData and read by initView. It must be non-null before initView runs, since the
     * three appendItems calls dereference it.
     */
    private LogisticsInfoBean logisticsInfo;

    private RecyclerView expressRecycler;
    private ExpressAdapter expressAdapter;
    public RecyclerView goodsRecycler;
    private LogisticsGoodsAdapter goodsAdapter;
    public RecyclerView infoRecycler;
    private LogisticsAdapter infoAdapter;

    public static LogisticsInfoFragment newInstance(LogisticsInfoBean bean) {
        Bundle args = new Bundle();

        LogisticsInfoFragment fragment = new LogisticsInfoFragment();
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the same "bean" key that newInstance writes, from the bundle handed to initData. A
        // missing entry leaves logisticsInfo null.
        logisticsInfo = (LogisticsInfoBean) savedInstanceState.getSerializable("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_fragment_info_layout;
    }

    @Override
    protected void initView(View view) {
        expressRecycler = view.findViewById(R.id.rv_express);
        expressRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is switched off on all three lists, so none of them dispatches nested
        // scroll events to its parent.
        expressRecycler.setNestedScrollingEnabled(false);
        expressAdapter = new ExpressAdapter(getContext());
        expressRecycler.setAdapter(expressAdapter);
        // The fragment is the adapter's listener. onPageChanged uses its position argument as an
        // index into this adapter's items.
        expressAdapter.setListener(this);

        goodsRecycler = view.findViewById(R.id.rv_goods);
        goodsRecycler.setNestedScrollingEnabled(false);
        // Goods are laid out as a horizontal, non-reversed row.
        goodsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        goodsAdapter = new LogisticsGoodsAdapter(getContext());
        goodsRecycler.setAdapter(goodsAdapter);

        infoRecycler = view.findViewById(R.id.rv_info);
        infoRecycler.setNestedScrollingEnabled(false);
        infoRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        infoAdapter = new LogisticsAdapter(getContext());
        infoRecycler.setAdapter(infoAdapter);

        expressAdapter.appendItems(logisticsInfo.getExpress());
        goodsAdapter.appendItems(logisticsInfo.getGoods());
        infoAdapter.appendItems(logisticsInfo.getLog());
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

    @Override
    public void onPageChanged(int position) {
        // The cast assumes every express item is an ExpressBean, as appended from getExpress. A
        // position outside the item list throws.
        LogisticsInfoBean.ExpressBean bean = (LogisticsInfoBean.ExpressBean) expressAdapter.getItems().get(position);

        ClipboardManager clipboardManager = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(bean.getVal());

        ToastUtils.showLong("复制成功");
    }
}
