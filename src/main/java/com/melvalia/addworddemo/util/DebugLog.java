/*
 * Static helper that writes debug messages to logcat under the fixed tag AddWord; it cannot be
 * instantiated.
 */
package com.melvalia.addworddemo.util;

import android.util.Log;

/**
 * Debug traces of the drawing canvas, written to logcat under one tag.
 */
public final class DebugLog {
    private static final String TAG = "AddWord";

    private DebugLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
