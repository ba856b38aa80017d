package com.calverex.common.widget.back.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's window content: a drag that starts at the left edge moves the content
 * right, and a release past the threshold (a fraction of the width) slides it out and finishes
 * the activity; a shorter drag slides it back.
 */
public class ParallaxBackLayout extends FrameLayout implements Runnable {
    public static final int EDGE_MODE_FULL = 0;
    public static final int EDGE_MODE_DEFAULT = 1;
    public static final int EDGE_LEFT = 1;

    private final Activity activity;
    private View content;
    private int edgeMode = EDGE_MODE_DEFAULT;
    private int edgeFlag = EDGE_LEFT;
    private int layoutType;
    private float scrollThreshold = 0.3f;
    private boolean enableGesture = true;
    private boolean dragging;
    private float downX;
    private final int edgeSize;
    private final int touchSlop;

    public ParallaxBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        edgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void attachTo(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setEdgeMode(int edgeMode) {
        this.edgeMode = edgeMode;
    }

    public void setEdgeFlag(int edgeFlag) {
        this.edgeFlag = edgeFlag;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setScrollThresHold(float threshold) {
        this.scrollThreshold = threshold;
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    public boolean isEnableGesture() {
        return enableGesture;
    }

    /**
     * Slides the content out to the right, then finishes the activity.
     */
    public void scrollToFinish() {
        content.animate().translationX(getWidth()).setDuration(200).withEndAction(this).start();
    }

    @Override
    public void run() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    private boolean startsDrag(MotionEvent ev) {
        return enableGesture && edgeFlag == EDGE_LEFT && (edgeMode == EDGE_MODE_FULL || ev.getX() <= edgeSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = startsDrag(ev) ? ev.getX() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = downX >= 0 && ev.getX() - downX > touchSlop;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (downX < 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(Math.max(0, ev.getX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                downX = -1;
                if (content.getTranslationX() > getWidth() * scrollThreshold) {
                    scrollToFinish();
                } else {
                    content.animate().translationX(0).setDuration(200).start();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
