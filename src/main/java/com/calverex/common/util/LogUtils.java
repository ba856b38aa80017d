/*
 * Forwards messages to android.util.Log at verbose, debug or error level, but only while the
 * static dev-mode switch is on. The switch starts on, and setEnabled changes it for every later
 * call.
 */
package com.calverex.common.util;

import android.util.Log;

public final class LogUtils {

    private static String DEFAULT_TAG = "Customer";
    private static boolean IS_DEV_MODE = true;
    private static boolean IS_LOGCAT = false;

    public static void setEnabled(boolean enabled) {
        IS_DEV_MODE = enabled;
    }

    public static void verbose(String tag, String msg) {
        if (IS_DEV_MODE) {
            Log.v(tag, msg);
        }
    }


    public static void debug(String tag, String msg) {
        if (IS_DEV_MODE) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (IS_DEV_MODE) {
            Log.e(tag, msg);
        }
    }

    /**
     * Same as error but always uses the fixed default tag.
     */
    public static void logError(String msg) {
        if (IS_DEV_MODE) {
            Log.e(DEFAULT_TAG, msg);
        }
    }


}
