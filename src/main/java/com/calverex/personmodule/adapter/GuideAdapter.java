/*
 * Lists shopping guides, with each row showing a contact name and phone number. Taps on edit or
 * details open EditGuideActivity or GuideDetailActivity directly, passing the guide's id as a
 * string. A delete tap goes to the adapter's listener, and then the row is removed from the
 * RecyclerView and the bean from items. Only view type 1 builds a guide row; every other type uses
 * the none_data_tv_layout placeholder.
 */
package com.calverex.personmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.GuideBean;
import com.calverex.personmodule.view.EditGuideActivity;
import com.calverex.personmodule.view.GuideDetailActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GuideAdapter extends BaseListAdapter<GuideBean.ListBean>
{
    public GuideAdapter(Context context)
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
            case 1:
                holder = new GuideViewHolder(inflater.inflate(R.layout.mine_guide_item_layout, parent, false));
                break;
            default:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.none_data_tv_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Only guide rows are bound; placeholders carry no data.
        if (holder instanceof GuideViewHolder) ((GuideViewHolder) holder).onBind(position);
    }

    final class GuideViewHolder extends BaseViewHolder implements View.OnClickListener
    {
        private CircleImageView avatarImage;
        private TextView nameText;
        private TextView phoneText;
        private RelativeLayout rootLayout;
        private TextView editText;
        private LinearLayout editLayout;
        private LinearLayout detailsLayout;
        private TextView deleteText;
        /**
         * Set by onBind and read by onClick, so a tap acts on whichever guide the recycled holder
         * currently shows.
         */
        private GuideBean.ListBean item;
        public GuideViewHolder(View itemView)
        {
            super(itemView);
            avatarImage = (CircleImageView) itemView.findViewById(R.id.iv);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl);
            editText = (TextView) itemView.findViewById(R.id.tv_edit);
            editLayout = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            detailsLayout = (LinearLayout) itemView.findViewById(R.id.ll_see_details);
            deleteText = (TextView) itemView.findViewById(R.id.tv_del);
            // All three action views share this holder as their click listener, and onClick
            // branches on the view id.
            deleteText.setOnClickListener(this);
            editLayout.setOnClickListener(this);
            detailsLayout.setOnClickListener(this);
        }

        @Override
        public void onBind(int position)
        {
            item = items.get(position);
            nameText.setText(item.getContactName());
            phoneText.setText(item.getMobile());
        }

        @Override
        public void onClick(View v)
        {
            // The tag is set on the tapped view at tap time, so the listener reads the current
            // bean from whichever view was clicked.
            v.setTag(item);
            int id = v.getId();
            if (id == R.id.ll_edit) {
                // item.getId() + "" turns the id into a string, so 42 is passed as "42".
                EditGuideActivity.start(context, item.getId() + "");
            } else if (id == R.id.ll_see_details) {
                GuideDetailActivity.start(context, item.getId() + "");
            } else if (id == R.id.tv_del && GuideAdapter.this.listener != null) {
                // The listener gets the index while the bean is still in items; notifyItemRemoved
                // computes the same index again, and only after that is the bean dropped from the
                // list.
                GuideAdapter.this.listener.onItemAction(v, items.indexOf(item));
                notifyItemRemoved(items.indexOf(item));
                items.remove(item);
            }
        }
    }
}
