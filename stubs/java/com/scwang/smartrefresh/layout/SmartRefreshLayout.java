/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
 * no registry serves. A ViewGroup that holds one content view and, optionally, a RefreshHeader and a
 * RefreshFooter child (as written in a layout). Pulling down past the header's height refreshes
 * (OnRefreshListener.onRefresh), pulling up past the footer's height loads more
 * (OnLoadMoreListener.onLoadMore); finishRefresh / finishLoadMore close them again. Header, content
 * and footer move together (SpinnerStyle.Translate). Only the members this app uses are here.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * 250 ms here; the library's default rebound lasts 300 ms and can be changed with
     * setReboundDuration.
     */
    private static final int ANIMATION_DURATION = 250;
    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    /** The furthest pull, as a multiple of the header or footer height. */
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int DEFAULT_TRIGGER_DP = 60;
    /** With nobody listening, a refresh or load closes by itself after this many ms. */
    private static final int UNHEARD_FINISH_DELAY = 3000;

    /**
     * An empty kernel that gives headers and footers nothing; the library's kernel lets them move
     * the spinner, change the state and ask for a background.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
    };
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int defaultTriggerHeight;

    private View contentView;
    private View headerView;
    private View footerView;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int initializedHeaderHeight = -1;
    private int initializedFooterHeight = -1;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    /**
     * Load-more starts on here; in the library it starts off and is switched on by setting a
     * load-more listener, unless setEnableLoadMore was called by hand.
     */
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;

    /** Current offset of header, content and footer: above 0 pulled down, below 0 pulled up. */
    private int spinner;
    private ValueAnimator animator;

    private float downY;
    private float dragStartY;
    private boolean dragging;
    private boolean dragDown;

    private final Runnable closeRefresh = new Runnable() {
        @Override
        public void run() {
            if (state == RefreshState.RefreshFinish) {
                setState(RefreshState.None);
                animateSpinner(0);
            }
        }
    };

    private final Runnable closeLoadMore = new Runnable() {
        @Override
        public void run() {
            if (state == RefreshState.LoadFinish) {
                setState(RefreshState.None);
                animateSpinner(0);
            }
        }
    };

    private final Runnable unheardRefresh = new Runnable() {
        @Override
        public void run() {
            finishRefresh();
        }
    };

    private final Runnable unheardLoadMore = new Runnable() {
        @Override
        public void run() {
            finishLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTriggerHeight = (int) (DEFAULT_TRIGGER_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ------------------------------------------------------------------ RefreshLayout

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        findChildren();
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state != RefreshState.Refreshing) {
            return this;
        }
        handler.removeCallbacks(unheardRefresh);
        int delay = header != null ? header.onFinish(this, true) : 0;
        setState(RefreshState.RefreshFinish);
        runAfter(closeRefresh, delay);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state != RefreshState.Loading) {
            return this;
        }
        handler.removeCallbacks(unheardLoadMore);
        int delay = footer != null ? footer.onFinish(this, true) : 0;
        setState(RefreshState.LoadFinish);
        runAfter(closeLoadMore, delay);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        findChildren();
        startRefresh();
        return true;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    // ------------------------------------------------------------------ refresh and load-more

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        int height = refreshTriggerHeight();
        animateSpinner(height);
        if (header != null) {
            header.onReleased(this, height, maxDragHeight(height));
            header.onStartAnimator(this, height, maxDragHeight(height));
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            handler.postDelayed(unheardRefresh, UNHEARD_FINISH_DELAY);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        int height = loadMoreTriggerHeight();
        animateSpinner(-height);
        if (footer != null) {
            footer.onReleased(this, height, maxDragHeight(height));
            footer.onStartAnimator(this, height, maxDragHeight(height));
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            handler.postDelayed(unheardLoadMore, UNHEARD_FINISH_DELAY);
        }
    }

    private void runAfter(Runnable action, int delay) {
        if (delay > 0) {
            handler.postDelayed(action, delay);
        } else {
            action.run();
        }
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState oldState = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    private int refreshTriggerHeight() {
        return headerView != null && headerView.getMeasuredHeight() > 0 ? headerView.getMeasuredHeight() : defaultTriggerHeight;
    }

    private int loadMoreTriggerHeight() {
        return footerView != null && footerView.getMeasuredHeight() > 0 ? footerView.getMeasuredHeight() : defaultTriggerHeight;
    }

    private static int maxDragHeight(int height) {
        return (int) (height * MAX_DRAG_RATE);
    }

    // ------------------------------------------------------------------ moving

    private void animateSpinner(int target) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (spinner == target) {
            return;
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.start();
    }

    /**
     * Every header and footer slides with the content whatever SpinnerStyle it reports; the
     * library also honours styles such as FixedBehind and Scale.
     */
    private void moveSpinner(int offset, boolean isDragging) {
        int old = spinner;
        spinner = offset;
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setTranslationY(offset);
        }
        if (footerView != null) {
            footerView.setTranslationY(offset);
        }
        if (header != null && (offset > 0 || old > 0)) {
            int height = refreshTriggerHeight();
            int shown = Math.max(offset, 0);
            header.onMoving(isDragging, shown / (float) height, shown, height, maxDragHeight(height));
        }
        if (footer != null && (offset < 0 || old < 0)) {
            int height = loadMoreTriggerHeight();
            int shown = Math.max(-offset, 0);
            footer.onMoving(isDragging, shown / (float) height, shown, height, maxDragHeight(height));
        }
    }

    // ------------------------------------------------------------------ touch

    private boolean canPullDown() {
        return enableRefresh && !canScroll(contentView, -1);
    }

    /**
     * Load-more starts only from a pull; by default the library also starts it by itself when the
     * list scrolls to its end (setEnableAutoLoadMore).
     */
    private boolean canPullUp() {
        return enableLoadMore && !noMoreData && !canScroll(contentView, 1);
    }

    /** Whether the view, or any shown view inside it, can still scroll in the direction. */
    private static boolean canScroll(View view, int direction) {
        // A text view's own scrolling is not a list's: it doesn't hold the pull back.
        if (view == null || view.getVisibility() != View.VISIBLE || view instanceof android.widget.TextView) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pulls are read only from raw touches; the library also takes them through nested scrolling
     * and bounces the content after a fling past the edge.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (contentView == null || !isEnabled()) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                super.dispatchTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && state == RefreshState.None && (animator == null || !animator.isRunning())) {
                    float dy = y - downY;
                    if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                        dragging = true;
                        dragDown = dy > 0;
                        dragStartY = y;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    onDrag(y - dragStartY);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void onDrag(float dy) {
        int offset = (int) (dy * DRAG_RATE);
        if (dragDown) {
            int height = refreshTriggerHeight();
            offset = Math.max(0, Math.min(offset, maxDragHeight(height)));
            setState(offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            int height = loadMoreTriggerHeight();
            offset = Math.min(0, Math.max(offset, -maxDragHeight(height)));
            setState(-offset >= height ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        moveSpinner(offset, true);
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    // ------------------------------------------------------------------ children and layout

    /** The first RefreshHeader child is the header, the first RefreshFooter the footer, the first other child the content. */
    private void findChildren() {
        contentView = null;
        headerView = null;
        footerView = null;
        header = null;
        footer = null;
        // With no header or footer child nothing is added; the library then builds default ones
        // from its header and footer creators.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
                headerView = child;
            } else if (footer == null && child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
                footerView = child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
        if (footer != null && noMoreData) {
            footer.setNoMoreData(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (contentView != null) {
            measureChildWithMargins(contentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            width += contentView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height += contentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        measureEdge(headerView, widthMeasureSpec);
        measureEdge(footerView, widthMeasureSpec);
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
            resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /** A header or footer takes the layout's width and its own height. */
    private void measureEdge(View view, int widthMeasureSpec) {
        if (view == null) {
            return;
        }
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        int widthSpec = getChildMeasureSpec(widthMeasureSpec,
            getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            int top = getPaddingTop() + lp.topMargin;
            contentView.layout(left + lp.leftMargin, top, left + lp.leftMargin + contentView.getMeasuredWidth(),
                top + contentView.getMeasuredHeight());
        }
        // The header waits just above the top edge and the footer just below the bottom edge;
        // the spinner offset slides them in.
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int bottom = getPaddingTop() - lp.bottomMargin;
            headerView.layout(left + lp.leftMargin, bottom - headerView.getMeasuredHeight(),
                left + lp.leftMargin + headerView.getMeasuredWidth(), bottom);
        }
        if (footerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            int top = getMeasuredHeight() - getPaddingBottom() + lp.topMargin;
            footerView.layout(left + lp.leftMargin, top, left + lp.leftMargin + footerView.getMeasuredWidth(),
                top + footerView.getMeasuredHeight());
        }
        if (header != null && initializedHeaderHeight != refreshTriggerHeight()) {
            initializedHeaderHeight = refreshTriggerHeight();
            header.onInitialized(kernel, initializedHeaderHeight, maxDragHeight(initializedHeaderHeight));
        }
        if (footer != null && initializedFooterHeight != loadMoreTriggerHeight()) {
            initializedFooterHeight = loadMoreTriggerHeight();
            footer.onInitialized(kernel, initializedFooterHeight, maxDragHeight(initializedFooterHeight));
        }
        moveSpinner(spinner, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Plain MarginLayoutParams; the library uses its own LayoutParams, which also read a
        // child's layout_srlSpinnerStyle and layout_srlBackgroundColor.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
