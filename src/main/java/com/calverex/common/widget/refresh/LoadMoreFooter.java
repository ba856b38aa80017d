/*
 * Shows a centred frame animation as the load-more footer of a SmartRefreshLayout. The constructor
 * builds the only child, an ImageView whose background is the pull_refresh_anim drawable, and
 * keeps that background as an AnimationDrawable. The layout's onStartAnimator and onReleased
 * callbacks start it, and the other callbacks do nothing. The footer moves with the content and
 * reports no support for a no-more-data state or horizontal drag.
 */
package com.calverex.common.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.calverex.common.R;

/**
 * Description:加载更多的Footer，显示帧动画
 */
public class LoadMoreFooter extends RelativeLayout implements RefreshFooter {

    /**
     * Background of the image child, cast in the constructor, so pull_refresh_anim must be an
     * animation-list drawable or construction throws ClassCastException.
     */
    private AnimationDrawable animation;

    public LoadMoreFooter(Context context) {
        this(context, null);

    }

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView img = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Adds 20 px above and below the image; setMargins takes raw pixels, so the physical gap
        // changes with screen density.
        params.setMargins(0,20,0,20);
        img.setLayoutParams(params);
        this.setGravity(Gravity.CENTER);
        img.setBackgroundResource(R.drawable.pull_refresh_anim);
        animation = (AnimationDrawable) img.getBackground();
        this.addView(img);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer slide in together with the content rather than sit fixed
        // behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public final void onInitialized(@NonNull RefreshKernel layout, int height, int maxDragHeight) {
    }

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    /**
     * 启动加载动画
     */
    @Override
    public final void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        animation.start();
    }

    @Override
    public final void onReleased(RefreshLayout refreshLayout, int arg1, int arg2) {
        // Starts the same drawable as onStartAnimator, so the animation runs whichever of the two
        // callbacks the layout calls first.
        animation.start();
    }

    @Override
    public final void onHorizontalDrag(float percent, int offset, int bottomHeight) {
    }

    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        // Returning false tells the layout this footer does not handle the no-more-data state.
        return false;
    }

    @Override
    public final int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The value is the delay in milliseconds the layout waits before closing the footer; 0
        // asks for no delay.
        return 0;
    }



    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public final void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }
}
