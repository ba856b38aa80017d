/*
 * Feeds a RecyclerView with lamp images from a list of LampBean.ListBean and adds one footer row
 * at the end that shows a loading animation. getItemCount and getItemViewType keep the last
 * position for the footer, so onCreateViewHolder and onBindViewHolder choose the holder type by
 * where a row sits. setLoadState sets the footer's visibility flag and asks for only that row to
 * be rebound. Taps on images go through LampItemClickListener to the base adapter's listener.
 */
package com.calverex.common.widget.drawview.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calverex.common.R;
import com.calverex.common.base.BaseListAdapter;
import com.calverex.common.bean.LampBean;
import com.calverex.common.util.ImageLoader;

/**
 * 灯具图片列表适配器，末尾带加载更多视图
 */

public final class LampAdapter extends BaseListAdapter<LampBean.ListBean> {

    public LampAdapter(Context context) {
        super(context);
    }

    private final int TYPE_ITEM = 0;              //灯具图片
    private final int TYPE_LOAD_MORE = 1;          //上拉加载更多视图
    /**
     * Read only when the footer is bound, so a new value shows only after setLoadState requests a
     * rebind.
     */
    private boolean showLoadMore;                 //使能上拉加载更多

    /**
     * If this is false when the footer binds, the footer is hidden, animationStopped becomes true
     * for isAnimationStopped, and this flag is set back to true, so the hidden state lasts for a
     * single bind.
     */
    private boolean animationRunning = true;
    private boolean animationStopped = false;
    private Handler handler = new Handler();


    @Override
    public final int getItemCount() {
        // A non-null list of n images gives n + 1 rows, with the footer last; an empty list still
        // gives the footer row alone, and a null list gives no rows.
        return items != null ? (items.size() + 1) : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the last position is the footer: with 4 images the count is 5, so position 4 is
        // TYPE_LOAD_MORE and positions 0 to 3 are TYPE_ITEM.
        return (position == getItemCount() - 1) ? TYPE_LOAD_MORE : TYPE_ITEM;
    }

    private final int LOAD_THRESHOLD = 10;

    /**
     * 状态为12时显示加载更多视图，状态不小于10时刷新该视图
     */
    public final void setLoadState(int state) {
        // Any state other than 12 hides the footer on its next bind.
        showLoadMore =  (state == 12);
        // Only the footer row is refreshed, and only when at least one image exists: with 6 images
        // the count is 7 and position 6 is rebound, while an empty list (count 1) is not
        // refreshed.
        if (state >= 10 && getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // viewType comes from getItemViewType, which produces only the two cases handled here.
        switch (viewType) {
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.scen_item_layout,null);
                holder = new LampItemViewHolder(view);
                break;
            case TYPE_LOAD_MORE:
                view = inflater.inflate(R.layout.scen_load_more,null);
                holder = new LoadMoreViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LampItemViewHolder) {
            // The index is in range because the footer is the only position past the end of items,
            // and it never reaches this branch.
            LampBean.ListBean bean = items.get(position);
            LampItemViewHolder lampHolder = (LampItemViewHolder) holder;
            // A fixed suffix is appended to the bean's pdb value before ImageLoader loads it.
            ImageLoader.getInstance().loadImage(bean.getPdb() + "!240px" , lampHolder.image);
        } else {
           LoadMoreViewHolder loadHolder = (LoadMoreViewHolder) holder;
            loadHolder.loadMoreLayout.setVisibility(showLoadMore ? View.VISIBLE : View.GONE);
            if (animationRunning) {
                animationStopped = false;
                if (getItemCount() > 0) {
                    loadHolder.loadingAnimation.start();
                }
            } else {
                if (getItemCount() > 0) {
                    loadHolder.loadMoreLayout.setVisibility(View.GONE);
                    animationStopped = true;
                    animationRunning = true;
                }
            }
        }
    }

    public final class LampItemViewHolder extends RecyclerView.ViewHolder {
         public ImageView image;

        public LampItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.scen_pop_item_iv);
            // Each holder gets its own listener, which reads the holder's current adapter position
            // at click time rather than the position it was first bound to.
            image.setOnClickListener(new LampItemClickListener(this,LampAdapter.this));
        }
    }

    public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView loadMoreIcon;
        public RelativeLayout loadMoreLayout;
        public AnimationDrawable loadingAnimation;

        public LoadMoreViewHolder(View view) {
            super(view);
            this.itemView = view;
            loadMoreIcon = (ImageView) view.findViewById(R.id.load_more_iv);
            loadMoreLayout = (RelativeLayout) view.findViewById(R.id.loadMoreLayout);
            // The background must be set from the animation resource before getBackground is cast
            // to AnimationDrawable, and the cast only works if that resource is an animation list.
            loadMoreIcon.setBackgroundResource(R.drawable.pull_refresh_anim);
            loadingAnimation = (AnimationDrawable) loadMoreIcon.getBackground();
        }
    }


     /**
      * Reports whether the last footer bind took the hiding branch; it goes back to false as soon
      * as a footer bind starts the animation.
      */
     public final boolean isAnimationStopped() {
        return animationStopped;
    }

}
