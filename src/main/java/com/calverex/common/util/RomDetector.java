/*
 * Detects MIUI and its major version from the ro.miui.ui.version.name system property, and tells
 * whether the platform is too old for dark status bar icons. Every check reads the property again
 * through reflection; nothing is cached.
 */
package com.calverex.common.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 系统ROM判断, from the MIUI version property ro.miui.ui.version.name (e.g. "V9").
 */
public final class RomDetector {

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    /**
     * True when the property is set at all or the manufacturer is Xiaomi, so either signal alone
     * is enough.
     */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME))
                || "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Each version check is an exact string comparison, so only that precise value matches.
     */
    public static boolean isMiuiV6() {
        return "V6".equals(getSystemProperty(KEY_MIUI_VERSION_NAME));
    }

    public static boolean isMiuiV7() {
        return "V7".equals(getSystemProperty(KEY_MIUI_VERSION_NAME));
    }

    public static boolean isMiuiV8() {
        return "V8".equals(getSystemProperty(KEY_MIUI_VERSION_NAME));
    }

    public static boolean isMiuiV9() {
        return "V9".equals(getSystemProperty(KEY_MIUI_VERSION_NAME));
    }

    /**
     * Dark status bar icons need a translucent status bar, which exists from Android 4.4.
     */
    public static boolean isDarkStatusBarUnsupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * Reads a system property through the hidden SystemProperties class; an empty string when it
     * is unset or cannot be read.
     */
    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is not in the public SDK, so it is reached by reflection; any
            // failure to find or invoke it lands in the catch.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
