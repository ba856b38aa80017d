/*
 * Shows distributors as rows in a RecyclerView, one row per DistributorListBean.ListBean in the
 * base class's items list. onCreateViewHolder picks a layout by view type, and onBindViewHolder
 * passes only real rows to the holder's onBind, so placeholder holders never receive data. Each
 * row's edit, details and delete views share one click handler. That handler reports the tapped
 * view and the row's index to the adapter's listener. The listener can tell the views apart by id
 * and read the bean from the view's tag.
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
import com.calverex.common.util.ImageLoader;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.DistributorListBean;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DistributorAdapter extends BaseListAdapter<DistributorListBean.ListBean>
{
    public DistributorAdapter(Context context)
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
        // Only type 1 builds a distributor row; type 0 and any other type fall back to the
        // no_data_layout placeholder.
        switch (viewType)
        {
            case 0:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                break;
            case 1:
                holder = new DistributorViewHolder(inflater.inflate(R.layout.mine_distributor_item, parent, false));
                break;
            default:
                View v = inflater.inflate(R.layout.no_data_layout, parent, false);
                holder = new PlaceholderHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The instanceof check keeps placeholder holders from being bound, since they have no bean
        // to show.
        if (holder instanceof DistributorViewHolder) ((DistributorViewHolder) holder).onBind(position);
    }

    /**
     * Looks up the row's views once in the constructor and remembers the bean from the latest
     * bind, so taps on a recycled holder act on what it currently shows.
     */
    private final class DistributorViewHolder extends BaseViewHolder implements View.OnClickListener
    {
        public View itemView;
        public CircleImageView avatarImage;
        public TextView titleText;
        public TextView nameText;
        public TextView phoneText;
        public LinearLayout editLayout;
        public LinearLayout detailsLayout;
        public TextView deleteText;
        /**
         * Set by onBind; onClick finds the row's position from this bean rather than from the
         * holder.
         */
        private DistributorListBean.ListBean item;
        public DistributorViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;
            avatarImage = (CircleImageView) itemView.findViewById(R.id.iv);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
            editLayout = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            detailsLayout = (LinearLayout) itemView.findViewById(R.id.ll_see_details);
            deleteText = (TextView) itemView.findViewById(R.id.tv_del);
            // With this holder as the listener for all three action views, one onClick serves them
            // all; the listener tells them apart by view id.
            editLayout.setOnClickListener(this);
            detailsLayout.setOnClickListener(this);
            deleteText.setOnClickListener(this);
        }

        @Override
        public void onBind(int position)
        {
            super.onBind(position);
            item = items.get(position);
            // Appends "!360px" to the avatar URL, so "a.jpg" becomes "a.jpg!360px", and passes
            // mine_photo as the placeholder image.
            ImageLoader.getInstance().loadImageFitPlaceholder(item.getAvatar() + "!360px", R.mipmap.mine_photo, avatarImage);
            titleText.setText(item.getStoreName());
            nameText.setText(item.getContactName());
            phoneText.setText(item.getMobile());
            // Tagging every action view with the bean lets the listener read the row's data
            // straight from the clicked view.
            editLayout.setTag(item);
            detailsLayout.setTag(item);
            deleteText.setTag(item);
        }

        @Override
        public void onClick(View v)
        {
            // items.indexOf(item) gives the bean's current place in the list: -1 if it has been
            // removed, and the first match if an equal bean appears twice.
            if (DistributorAdapter.this.listener != null) DistributorAdapter.this.listener.onItemAction(v, items.indexOf(item));
        }
    }
}
