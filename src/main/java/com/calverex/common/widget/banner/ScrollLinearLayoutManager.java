/*
 * LinearLayoutManager whose smooth scrolls use a SpeedScroller, which takes this manager's
 * speedFactor divided by density as milliseconds per pixel, so a larger factor scrolls more
 * slowly. The one-argument constructor lays out vertically.
 */
package com.calverex.common.widget.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class ScrollLinearLayoutManager extends LinearLayoutManager {
    /**
     * The initial 0.03 is always replaced, because both constructors end in the three-argument
     * one.
     */
    float speedFactor = 0.03f;
    private Context context;
    public ScrollLinearLayoutManager(Context context) {
        this(context, LinearLayoutManager.VERTICAL, false);
    }

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
        // Example: at density 2 this gives 0.6, the same value setSpeedFactor(10) would produce.
        this.speedFactor = this.context.getResources().getDisplayMetrics().density * 0.3f;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SpeedScroller scroller = new SpeedScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * @param factor 最小为1，最大为15
     */
    public final void setSpeedFactor(float factor) {
        // Clamps the factor to 1..15 and then multiplies by density times 0.03: factor 20 at
        // density 3 becomes 15 × 0.09 = 1.35.
        speedFactor = factor > 15 ? 15 : factor < 1 ? 1 : factor;
        speedFactor = speedFactor * (context.getResources().getDisplayMetrics().density * 0.03f);
    }
}
