/*
 * Keeps a static list of open activities, newest first because push inserts at index 0, so that
 * remove and finishAll can act on them. All state is static, so the object from getInstance adds
 * nothing.
 */
package com.calverex.common.util;

import android.support.v7.app.AppCompatActivity;

import java.util.LinkedList;
import java.util.List;

public final class ActivityStack {
    private ActivityStack() {
    }

    private static ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    private static List<AppCompatActivity> activities = new LinkedList<>();

    public static void push(AppCompatActivity activity) {
        activities.add(0, activity);
    }

    public static void remove(AppCompatActivity activity) {
        activities.remove(activity);
    }

    public static List<AppCompatActivity> getActivities() {
        return activities;
    }

    /**
     * Finishes every non-null entry in list order, newest first, then empties the list; the size
     * is read once before the loop.
     */
    public static void finishAll() {
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }
}
