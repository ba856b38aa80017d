/*
 * Shows routes as square image cells with a title and price. The holder sizes its image in the
 * constructor to half the screen width minus two pixels. On bind it hides the right-hand divider
 * at odd positions, so only cells at even positions draw it. A tap anywhere on a cell goes through
 * RouteClickListener, which reads the bean the holder last bound.
 */
package com.calverex.personmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calverex.common.base.App;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.base.BaseViewHolder;
import com.calverex.common.base.PlaceholderHolder;
import com.calverex.common.util.ImageLoader;
import com.calverex.personmodule.R;
import com.calverex.personmodule.data.bean.RouteBean;

public final class RouteAdapter extends BaseListAdapter<RouteBean.ListBean>
{
    public RouteAdapter(Context context)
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
        // Only type 1 builds a route cell; 0 and any other type get the no_data_layout
        // placeholder.
        switch (viewType)
        {
            case 0:
                holder = new PlaceholderHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
                break;
            case 1:
                holder = new RouteViewHolder(inflater.inflate(R.layout.mine_route_item, parent, false));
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
        if (holder instanceof RouteViewHolder) ((RouteViewHolder) holder).onBind(position);
    }

    final class RouteViewHolder extends BaseViewHolder
    {
        private ImageView imageView;
        private RelativeLayout imageLayout;
        private TextView titleText;
        private TextView priceText;
        private View dividerLine;
        /**
         * Package-private so RouteClickListener can read the bean from the latest bind.
         */
        RouteBean.ListBean item;

        public RouteViewHolder(View view)
        {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_img);
            imageLayout = (RelativeLayout) view.findViewById(R.id.ll_img);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            priceText = (TextView) view.findViewById(R.id.tv_price);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // The result is assigned to an int field, so this is integer division: a 1080px screen
            // gives (1080 - 2) / 2 = 539px. Using the same value for width and height keeps the
            // image square.
            layoutParams.width = (App.screenWidth - 2)/2;
            layoutParams.height =(App.screenWidth - 2)/2;
            imageView.setLayoutParams(layoutParams);
            dividerLine = findView(R.id.right_line);
            view.setOnClickListener(new RouteClickListener(this, RouteAdapter.this));
        }

        @Override
        public void onBind(int position)
        {
            super.onBind(position);
            // Both branches are needed because a recycled holder keeps the divider visibility from
            // its last position.
            if(position % 2 != 0){
                dividerLine.setVisibility(View.GONE);
            }else {
                dividerLine.setVisibility(View.VISIBLE);
            }
            item = items.get(position);
            // Appends "!360px" to the image URL, so "r.png" becomes "r.png!360px".
            ImageLoader.getInstance().loadImage(item.getImg() + "!360px", imageView);
            titleText.setText(item.getTitle());
            priceText.setText("¥" + item.getPrice());
        }
    }

}
