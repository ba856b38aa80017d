/*
 * Binds addresses (contact name, phone and region) into rows and marks the default one with a
 * selected marker and a badge. Taps on a row or on its select, edit or delete buttons go to the
 * adapter's listener with the tapped view and the holder's adapter position. View type 1 gets an
 * address row, any other type gets the no-data placeholder, and getEmptyCount reports one slot.
 */
package com.calverex.personmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.bean.AddressBean;
import com.calverex.personmodule.R;

public final class AddressAdapter extends BaseListAdapter<AddressBean.ListBean> {

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getEmptyCount() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1 is an address row; every other type inflates the no-data layout.
        return viewType == 1 ? new AddressViewHolder(inflater.inflate(R.layout.mine_address_holder, parent, false)) :
                new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders need no binding.
        if (holder instanceof AddressViewHolder)
            ((AddressViewHolder) holder).onBind(position);
    }

    /**
     * Scans every item and keeps the last index whose is_default is 1, or -1 when there is none;
     * with defaults at 0 and 2 it returns 2.
     */
    public final int getDefaultPosition() {
        int defaultPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            AddressBean.ListBean address = items.get(i);
            if (address.getIs_default() == 1) {
                defaultPosition = i;
            }
        }
        return defaultPosition;
    }

    public final class AddressViewHolder extends BaseViewHolder implements View.OnClickListener {

        private RelativeLayout rootLayout;
        private final TextView nameTv;
        private final TextView phoneTv;
        private final TextView addressTv;
        private final TextView selectTv;
        private final TextView editTv;
        private final TextView deleteTv;
        private final TextView defaultTv;

        public AddressViewHolder(View itemView) {
            super(itemView);
            rootLayout = findView(R.id.rl);
            nameTv = findView(R.id.tv_name);
            phoneTv = findView(R.id.tv_phone);
            addressTv = findView(R.id.tv_address);
            selectTv = findView(R.id.tv_select);
            editTv = findView(R.id.tv_edit);
            deleteTv = findView(R.id.tv_delete);
            defaultTv = findView(R.id.tv_default);
            rootLayout.setOnClickListener(this);
            selectTv.setOnClickListener(this);
            editTv.setOnClickListener(this);
            deleteTv.setOnClickListener(this);
        }

        @Override
        public final void onBind(int position) {
            AddressBean.ListBean data = items.get(position);
            nameTv.setText(data.getContact_name());
            phoneTv.setText(data.getContact_phone());
            addressTv.setText(data.getRegion());
            // Both the select marker and the default badge follow is_default == 1.
            selectTv.setSelected(data.getIs_default() == 1);
            defaultTv.setVisibility(data.getIs_default() == 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public final void onClick(View v) {
            // Taps are ignored while no listener is set. The position may be
            // RecyclerView.NO_POSITION if the row is detached or awaiting a layout update.
            if (AddressAdapter.this.listener != null)
                AddressAdapter.this.listener.onItemAction(v, getAdapterPosition());
        }
    }

}
