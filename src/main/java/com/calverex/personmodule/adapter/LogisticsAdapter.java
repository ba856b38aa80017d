/*
 * Shows logistics companies as rows with company name, contact name and contact phone. A tap on
 * the whole row and a tap on its delete area both go to the adapter's listener with the holder's
 * current adapter position. The listener tells the two apart by the view passed to it. View type 1
 * builds a company row; any other type gets the no_data_layout placeholder.
 */
package com.calverex.personmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.LogisticsBean;

public final class LogisticsAdapter extends BaseListAdapter<LogisticsBean.ListBean>
{
    public LogisticsAdapter(Context context)
    {
        super(context);
    }

    @Override
    protected int getEmptyCount()
    {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        switch (viewType)
        {
            // Only type 1 gets a company row; all other types fall back to the placeholder.
            case 1:
                holder = new LogisticsViewHolder(inflater.inflate(R.layout.mine_logistics_item_layout, parent, false));
                break;
            default:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Placeholders are skipped because they have no bean to show.
        if (holder instanceof LogisticsViewHolder) ((LogisticsViewHolder) holder).onBind(position);
    }

    /**
     * Holds only view references and keeps no bean, so click handling depends on the adapter
     * position alone.
     */
    public final class LogisticsViewHolder extends BaseViewHolder implements View.OnClickListener
    {
        public View itemView;
        public TextView nameText;
        public TextView contactsText;
        public TextView phoneText;
        public LinearLayout rootLayout;
        public LinearLayout deleteLayout;

        public LogisticsViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.logistics_name_tv);
            contactsText = (TextView) itemView.findViewById(R.id.logistics_contacts_tv);
            phoneText = (TextView) itemView.findViewById(R.id.logistics_phone_tv);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.logistics_root_ll);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.logistics_delete);
            // The root and delete views share this holder as their listener, so both taps end up
            // in the same onClick.
            rootLayout.setOnClickListener(this);
            deleteLayout.setOnClickListener(this);
        }

        @Override
        public void onBind(int position)
        {
            // The bean is read from items at bind time and not cached, since onClick needs only
            // the position.
            LogisticsBean.ListBean bean = items.get(position);
            nameText.setText(bean.getCompany_name());
            contactsText.setText(bean.getContact_name());
            phoneText.setText(bean.getContact_phone());
        }

        @Override
        public void onClick(View v)
        {
            // getAdapterPosition gives the row's position at tap time, or RecyclerView.NO_POSITION
            // (-1) while a layout update is pending; that value is passed on unchanged.
            if (LogisticsAdapter.this.listener != null) LogisticsAdapter.this.listener.onItemAction(v, getAdapterPosition());
        }
    }
}
