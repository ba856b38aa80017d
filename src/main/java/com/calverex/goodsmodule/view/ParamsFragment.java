/*
 * Lists a goods item's parameter name/value pairs in a RecyclerView. The list comes only from
 * setParams, which must be called before initView. initView hands the list to the adapter once, so
 * a later setParams does not change what is shown, and loadData fetches nothing.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.bean.ParamsBean;
import com.calverex.goodsmodule.R;

import java.util.List;

public final class ParamsFragment extends BaseFragment {
    /**
     * Set by setParams and handed to the adapter in initView; it stays null if setParams never
     * runs.
     */
    private List<ParamsBean.AttrsBean> params;
    private RecyclerView recyclerView;
    private ParamsAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_commodity_details_sku_fragment;
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ParamsAdapter(getContext());
        adapter.setItems(params);
        recyclerView.setAdapter(adapter);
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

    public void setParams(List<ParamsBean.AttrsBean> params) {
        this.params = params;
    }

    /**
     * An inner, non-static adapter that uses the inflater and items inherited from
     * BaseListAdapter; every row uses one layout, so viewType is ignored.
     */
    final class ParamsAdapter extends BaseListAdapter<ParamsBean.AttrsBean> {
        public ParamsAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = inflater.inflate(R.layout.goods_params_item_layout, parent, false);
            ParamsViewHolder holder = new ParamsViewHolder(rootView);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ParamsViewHolder paramsViewHolder= (ParamsViewHolder) holder;
            // Binding is left to the holder, which reads the items list itself by position.
            paramsViewHolder.onBind(position);

        }

        final class ParamsViewHolder extends BaseViewHolder {
            public View itemView;
            public TextView nameTv;
            public TextView contentTv;
            public View bottomLine;

            /**
             * Looks up the row's views once per holder, so onBind only has to set text.
             */
            public ParamsViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                nameTv = itemView.findViewById(R.id.commodity_params_name_tv);
                contentTv = itemView.findViewById(R.id.commodity_params_content_tv);
                bottomLine = itemView.findViewById(R.id.bottom_line);
            }

            @Override
            public void onBind(int position) {
                // Each row shows the attribute's name next to its val text; the position indexes
                // the adapter's items list directly.
                ParamsBean.AttrsBean attrsBean = items.get(position);
                nameTv.setText(attrsBean.getName());
                contentTv.setText(attrsBean.getVal());
            }
        }
    }
}
