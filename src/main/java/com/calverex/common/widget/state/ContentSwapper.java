package com.calverex.common.widget.state;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * 视图的内容状态
 */

final class ContentSwapper implements StateContainer {
    /**
     * contentView
     */
    private View contentView;
    /**
     * parent Group
     */
    private ViewGroup parentGroup;

    private ViewGroup.LayoutParams layoutParams;

    /**
     * inject the content view
     * cons with para
     *
     * @param view contentView
     */
    ContentSwapper(@NonNull View view) {
        contentView = view;
        // The tag holds the class name. showView compares views by toString(), not by this tag.
        view.setTag(view.getClass().getName());
        // record layout params
        layoutParams = view.getLayoutParams();
        //record the parentGroup
        if (view.getParent() != null) {
            parentGroup = (ViewGroup) view.getParent();
        } else {
            // A view that has no parent falls back to the activity's content frame.
            parentGroup = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        }
    }
    /**
     * use for
     * swap
     */
    private boolean initialized;
    private ViewPropertyAnimatorCompat fadeInAnimator;
    private ViewPropertyAnimatorCompat fadeOutAnimator;

    /**
     * 显示指定的View
     *
     */
    @Override
    public final synchronized void showView(@NonNull View view) {
        // Only child 0 is compared, because the parent group is expected to hold one view at a
        // time.
        if (parentGroup != null) {
            /** the view to show */
            final View newChildView = view;
            /** old view*/
            final View oldChildView = parentGroup.getChildAt(0);
            if (oldChildView == null) {
                return;
            }
            /** if two same view*/
            if (oldChildView.toString().equals(newChildView.toString())) {
                return;
            }
            ViewGroup parent = (ViewGroup) newChildView.getParent();
            /** detach the new view from its current parent*/
            if (parent != null) {
                parent.removeView(newChildView);
            }
            View listenerView = newChildView;
            // The first swap happens at once with no animation.
            if (!initialized) {
                initialized = true;
                /** when first initialized*/
                parentGroup.removeAllViews();
                parentGroup.addView(newChildView, layoutParams);
            } else {
                // If an earlier fade is still pending, the new view is placed immediately so that
                // the stale end callback does not place the previous target.
                if (fadeOutAnimator != null) {
                    /** swap at once when a previous animation exists */
                    parentGroup.removeAllViews();
                    parentGroup.addView(newChildView, layoutParams);
                }
                if (fadeOutAnimator != null) {
                    fadeOutAnimator.setListener(null);/** set null */
                    fadeOutAnimator.cancel();/** and cancel the animator*/
                }
                if (fadeInAnimator != null) {
                    fadeInAnimator.cancel();/** cancel the animator*/
                    fadeInAnimator.setListener(null);/** and set null */
                }
                // The new view starts invisible and fades in after the 350 ms fade-out: 350 ms
                // out, then 800 ms in, about 1150 ms in total.
                listenerView.setAlpha(0f);/** use for transitional*/
                /** use for old view*/
                fadeOutAnimator = ViewCompat.animate(oldChildView).alpha(0f).setDuration(350).setListener(new SwapAnimationListener(this, newChildView));
                fadeOutAnimator.start();
                /** use for new view transitional*/
                fadeInAnimator = ViewCompat.animate(listenerView).alpha(1f).setListener(new FadeInCancelListener(this)).setDuration(800).setStartDelay(350);
                fadeInAnimator.start();
            }
        }
    }

    /**
     * inflate layout to view
     */
    @Override
    public final View inflate2(int layoutResId) {
        // Inflated with no parent, so the layout's root layout params are dropped; showView adds
        // the view using the content's recorded params.
        return LayoutInflater.from(contentView.getContext()).inflate(layoutResId, null);
    }
    /**
     * use for
     * contentView start the transitional
     */
    final class SwapAnimationListener implements ViewPropertyAnimatorListener {
        /**
         * weak  outerRef
         */
        private WeakReference<ContentSwapper> outerRef;
        /**
         *  newView
         */
        private View newView;

        /**
         * @param contentSwapper for
         *                       progress to refresh the view
         * @param view           newcontent
         */
        SwapAnimationListener(ContentSwapper contentSwapper, View view) {
            outerRef = new WeakReference<>(contentSwapper);
            newView = view;
        }
        @Override
        public void onAnimationStart(View view) {
        }
        /**
         * after animator end
         */
        @Override
        public void onAnimationEnd(View view) {
            // Placement happens only if the swapper is still reachable; the weak reference keeps a
            // pending animation from holding the swapper alive.
            if (outerRef.get() != null) {
                parentGroup.removeAllViews();
                parentGroup.addView(newView, layoutParams);
            }
        }
        @Override
        public void onAnimationCancel(View view) {
        }
    }

}
