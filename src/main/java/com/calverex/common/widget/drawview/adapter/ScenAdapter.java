/*
 * Binds scene images from ScenBean.ListBean into a RecyclerView and adds one footer row at the end
 * that holds a looping loading animation. The footer always takes the last position, so both view
 * creation and binding choose between image and footer by where a row sits. setLoadState stores
 * whether the footer should show and rebinds only that row. Taps on images reach the base
 * adapter's listener through ScenItemClickListener.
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
import com.calverex.common.bean.ScenBean;
import com.calverex.common.util.ImageLoader;

/**
 * 场景图片列表适配器，末尾带加载更多视图
 */

public final class ScenAdapter extends BaseListAdapter<ScenBean.ListBean> {

    public ScenAdapter(Context context) {
        super(context);
    }

    private final int TYPE_ITEM = 0;              //场景图片
    private final int TYPE_LOAD_MORE = 1;          //加载更多视图


    /**
     * Checked only when the footer binds, so setLoadState must trigger a rebind before a new value
     * appears.
     */
    private boolean showLoadMore;                 //使能上拉加载更多
    /**
     * If this is false when the footer binds, the footer is hidden, animationStopped is set for
     * isAnimationStopped, and this flag goes back to true, so the effect covers a single bind.
     */
    private boolean animationRunning = true;
    private boolean animationStopped = false;
    private Handler handler = new Handler();


    @Override
    public final int getItemCount() {
        // n scenes give n + 1 rows; an empty list still shows the footer alone, while a null list
        // shows nothing.
        return items != null ? (items.size() + 1) : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // With 3 scenes the count is 4, so position 3 maps to TYPE_LOAD_MORE and positions 0 to 2
        // map to TYPE_ITEM.
        return (position == getItemCount() - 1) ? TYPE_LOAD_MORE : TYPE_ITEM;
    }

    private final int LOAD_THRESHOLD = 10;

    /**
     * 状态为12时显示加载更多视图，状态不小于10时刷新该视图
     */
    public final void setLoadState(int state) {
        // State 12 turns the footer on; any other value turns it off at the next footer bind.
        showLoadMore =  (state == 12);

        // States below 10 only store the flag and do not rebind. With 8 scenes the count is 9 and
        // position 8 is refreshed; an empty list is not refreshed here.
        if (state >= LOAD_THRESHOLD && getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Only the two types produced by getItemViewType arrive here, so a holder is set for each
        // of them.
        switch (viewType) {
            case TYPE_ITEM:
                view = inflater.inflate(R.layout.scen_item_layout,null);
                holder = new ScenItemViewHolder(view);
                break;
            case TYPE_LOAD_MORE:
                view = inflater.inflate(R.layout.scen_load_more,null);
                holder = new ScenLoadMoreViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScenItemViewHolder) {
            // Positions that reach this branch are below items.size(), since the footer holds the
            // only extra position.
            ScenBean.ListBean bean = items.get(position);
            ScenItemViewHolder scenHolder = (ScenItemViewHolder) holder;
            // A fixed suffix is appended to the bean's img value before ImageLoader loads it into
            // the holder's image.
            ImageLoader.getInstance().loadImage(bean.getImg() + "!240px" , scenHolder.image);
        } else {
            ScenLoadMoreViewHolder loadHolder = (ScenLoadMoreViewHolder) holder;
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

    public final class ScenItemViewHolder extends RecyclerView.ViewHolder {
         public ImageView image;

        public ScenItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.scen_pop_item_iv);
            // The listener keeps this holder and asks for its adapter position at click time, so
            // the reported row stays correct after recycling.
            image.setOnClickListener(new ScenItemClickListener(this,ScenAdapter.this));
        }
    }

    public final class ScenLoadMoreViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView loadMoreIcon;
        public RelativeLayout loadMoreLayout;
        public AnimationDrawable loadingAnimation;
        public ScenLoadMoreViewHolder(View view) {
            super(view);
            this.itemView = view;
            loadMoreIcon = (ImageView) view.findViewById(R.id.load_more_iv);
            loadMoreLayout = (RelativeLayout) view.findViewById(R.id.loadMoreLayout);
            // The animation resource must be set as the background before getBackground is cast to
            // AnimationDrawable, and the cast holds only if that resource is an animation list.
            loadMoreIcon.setBackgroundResource(R.drawable.pull_refresh_anim);
            loadingAnimation = (AnimationDrawable) loadMoreIcon.getBackground();
        }
    }


     /**
      * True only after a footer bind took the hiding branch; the next bind that starts the
      * animation sets it back to false.
      */
     public final boolean isAnimationStopped() {
        return animationStopped;
    }

}
