/*
 * Caches one SharedPreferences wrapper per file name and offers string and boolean reads, writes
 * and removal. Both getInstance overloads use the "LOGISTICS" file. getPrefs stores the context in
 * a static field before constructing, because the private constructor opens the file through that
 * field. Writes use apply(), so they update memory at once and reach disk asynchronously.
 */
package com.calverex.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.calverex.common.base.App;

import java.util.HashMap;
import java.util.Map;

public final class SpHelper {

    public static String isFocusKey = "IS_FOUCE";
    public static String newVersionApkKey = "new_version_apk";
    public static String currentVersionKey = "current_version";
    public static String apkPathKey = "apk_path";

    private SharedPreferences prefs;

    /**
     * Keyed by file name. Each entry keeps the preferences opened with the context of the first
     * call for that name.
     */
    private static Map<String, SpHelper> instances = new HashMap<>();

    private static Context appContext;

    public static SpHelper getInstance(Context context) {
        return getPrefs("LOGISTICS", context);

    }

    public static SpHelper getInstance() {
        return getPrefs("LOGISTICS", App.getContext());
    }

    private static SpHelper getPrefs(String name, Context context) {

        // Must be set before new SpHelper(name) below, which reads it.
        appContext = context;

        // a blank name falls back to the default preferences file
        boolean default_name = true;
        int length = name.length();
        // An empty or all-whitespace name leaves default_name true and maps to "spUtils".
        for (int index = 0; index < length; index++) {
            char character = name.charAt(index);
            if (!Character.isWhitespace(character)) {
                default_name = false;
                break;
            }
        }
        if (default_name) {
            name = "spUtils";
        }

        SpHelper sp = instances.get(name);
        if (sp == null) {
            sp = new SpHelper(name);
            instances.put(name, sp);
        }
        return sp;
    }


    private SpHelper(String name) {
        prefs = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final void putString(@NonNull final String key, @NonNull final String value) {
        prefs.edit().putString(key, value).apply();
    }

    public final String getString(@NonNull final String key) {
        // A missing key reads as the empty string, just as getBoolean defaults to false.
        return prefs.getString(key, "");
    }


    public final void putBoolean2(@NonNull final String key, final boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }


    public final boolean getBoolean(@NonNull final String key) {
        return prefs.getBoolean(key, false);
    }


    public final void remove(@NonNull final String key) {
        prefs.edit().remove(key).apply();

    }


}
