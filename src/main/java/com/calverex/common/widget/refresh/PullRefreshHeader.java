/*
 * Pull-to-refresh header for SmartRefreshLayout that shows the same pull_refresh_anim frame
 * animation as the load-more footer, centred with 40 px above and below. The constructor creates
 * the image child and keeps its background drawable. onMoving starts that drawable, so the
 * animation plays as soon as the header begins to move. The other callbacks do nothing, and
 * onFinish asks for no closing delay.
 */
package com.calverex.common.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.calverex.common.R;

/**
 * Description:PullRefreshHeader
 */
public class PullRefreshHeader extends RelativeLayout implements RefreshHeader{

    /**
     * Background of the image child, cast in the constructor, so pull_refresh_anim must be an
     * animation-list drawable or the cast throws.
     */
    private AnimationDrawable animation;

    public PullRefreshHeader(Context context) {
        this(context, null);
    }

    public PullRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        ImageView img = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 40 px margins add 80 px to the header's wrapped height around the image.
        params.setMargins(0,40,0,40);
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
        // Translate moves the header down with the content instead of revealing it behind the
        // content.
        return SpinnerStyle.Translate;
    }

    @Override
    public final void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {
    }

    /**
     * Header移动时启动刷新动画
     */
    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        // The layout calls this on every offset change during a drag and the bounce back, so start
        // runs many times in one gesture.
        animation.start();
    }


    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public final void onInitialized(RefreshKernel layout, int height, int maxDragHeight) {

    }

    @Override
    public final void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public final void onReleased(RefreshLayout arg0, int arg1, int arg2) {

    }

    @Override
    public final int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The returned value is the delay in milliseconds before the header closes; 0 requests
        // none.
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
