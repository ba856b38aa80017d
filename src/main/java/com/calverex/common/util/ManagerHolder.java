/*
 * Lazily created holder for the application context; init must run before getContext returns
 * anything but null, and keeping getApplicationContext rather than the passed context means no
 * activity is held.
 */
package com.calverex.common.util;

import android.content.Context;

/**
 * Holds the application context that the app-wide managers are created from.
 */
public final class ManagerHolder {
    private static ManagerHolder instance;
    private Context context;

    public static ManagerHolder getInstance() {
        if (instance == null) {
            instance = new ManagerHolder();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
