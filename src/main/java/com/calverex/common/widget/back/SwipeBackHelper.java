package com.calverex.common.widget.back;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.calverex.common.widget.back.widget.ParallaxBackLayout;

import java.util.WeakHashMap;

/**
 * Gives each activity one swipe-back layout, wrapped around its window content, and forgets it
 * when the activity is destroyed.
 */
public final class SwipeBackHelper implements Application.ActivityLifecycleCallbacks {
    private static final WeakHashMap<Activity, ParallaxBackLayout> layouts = new WeakHashMap<>();
    private static final SwipeBackHelper callbacks = new SwipeBackHelper();

    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return callbacks;
    }

    public static ParallaxBackLayout getBackLayout(Activity activity) {
        ParallaxBackLayout layout = layouts.get(activity);
        if (layout == null) {
            layout = new ParallaxBackLayout(activity);
            layout.attachTo(activity);
            layouts.put(activity, layout);
        }
        return layout;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        layouts.remove(activity);
    }
}
