/*
 * Lists a goods item's attributes as name and value rows in a vertical RecyclerView. setAttrs
 * stores the list and initView hands it to a new ParamsAdapter. Attributes must therefore be set
 * before the view is built to appear, because setAttrs does not touch an adapter that already
 * exists.
 */
package com.calverex.paymodule.view.purchase;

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
import com.calverex.paymodule.R;

import java.util.List;

/*
* 商品参数
*/
public final class PurchaseParamsFragment extends BaseFragment {
    private RecyclerView attrRecyclerView;

    /**
     * 商品参数
     */
    private ParamsAdapter attrAdapter;
    /**
     * Held here until initView passes it to the adapter.
     */
    private List<ParamsBean.AttrsBean> attrList;

    public static PurchaseParamsFragment newInstance() {
        Bundle args = new Bundle();
        PurchaseParamsFragment fragment = new PurchaseParamsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_purchase_params_fragment;
    }

    @Override
    protected void initView(View view) {
        attrRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        attrRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        attrAdapter = new ParamsAdapter(getContext());
        // Hands over whatever list setAttrs stored by this point; a later setAttrs only replaces
        // this field.
        attrAdapter.setItems(attrList);
        attrRecyclerView.setAdapter(attrAdapter);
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

    /**
     * Only swaps the stored reference; no adapter notification is made.
     */
    public void setAttrs(List<ParamsBean.AttrsBean> attrs) {
        attrList = attrs;
    }

    /**
     * Inner class, so its holders can read the inherited inflater and items. Each row inflates
     * car_params_item_layout and binds through ParamsViewHolder.onBind.
     */
    final class ParamsAdapter extends BaseListAdapter<ParamsBean.AttrsBean> {

        public ParamsAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.car_params_item_layout, parent, false);
            return new ParamsViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ParamsViewHolder) holder).onBind(position);
        }

        final class ParamsViewHolder extends BaseViewHolder {
            public View itemView;
            public TextView nameText;
            public TextView contentText;
            public View bottomLine;

            public ParamsViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                nameText = (TextView) itemView.findViewById(R.id.commodity_params_name_tv);
                contentText = (TextView) itemView.findViewById(R.id.commodity_params_content_tv);
                bottomLine = itemView.findViewById(R.id.bottom_line);
            }

            @Override
            public void onBind(int position) {
                // Fills the row from the adapter's items at this position; bottomLine keeps
                // whatever state the layout gives it.
                ParamsBean.AttrsBean attrs = items.get(position);
                nameText.setText(attrs.getName());
                contentText.setText(attrs.getVal());
            }
        }
    }
}
