/*
 * Switches the status bar between dark and light icons across ROM variants. On its first dark
 * request, setStatusBarDarkMode picks a strategy: MIUI's extra window flag via reflection, Meizu's
 * private layout flag via reflection, or the light-status-bar system UI flag on API 23 and up. The
 * choice is stored in darkModeType and reused on every later call, including a return to light
 * icons.
 */
package com.calverex.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarUtils {

    public static float defaultRatio = -1f;

    public static float fallbackRatio = -1f;

    /**
     * 0 means no strategy found yet, 1 MIUI, 2 Meizu, 3 system UI flag. The field is static, so
     * all activities share it.
     */
    private static int darkModeType;

    private static int lastMode = -1;

    /**
     * Adds flagValue to modeType only if the decor view already has all of its bits set. For
     * example, if the decor has LAYOUT_FULLSCREEN and modeType is LIGHT_STATUS_BAR, both bits come
     * back.
     */
    private static int applyFlag(Window window, int modeType, int flagValue) {
        int rawSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
        return ((rawSystemUiVisibility & flagValue) == flagValue) ? (modeType | flagValue) : modeType;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean setDarkStatusBarIcon(Window window, boolean dark) {
        // For dark icons the starting value 256 is replaced by the light-status-bar flag, not
        // combined with it.
        int mode = 256;
        if (dark) {
            mode = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        // keep the layout flags already set on the decor view
        mode = applyFlag(window, mode, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mode = applyFlag(window, mode, View.SYSTEM_UI_FLAG_FULLSCREEN);
        mode = applyFlag(window, mode, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        mode = applyFlag(window, mode, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        mode = applyFlag(window, mode, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        mode = applyFlag(window, mode, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        // Writing the whole mask replaces the previous visibility, which is why the flags above
        // are copied first. On MIUI the reflective flag is set as well. The method always returns
        // true.
        window.getDecorView().setSystemUiVisibility(mode);
        if (RomDetector.isMiui()) {
            setMiuiDarkMode(window, dark);
        }
        return true;
    }

    private static boolean setMiuiDarkMode(Window window, boolean dark) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                // The class and field are looked up by name. Where they are absent, the exception
                // is swallowed and false is returned.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes a value and a mask: dark writes the bit, and light writes 0
                // under the same mask to clear it.
                if (dark) {
                    //添加黑色状态栏字体图标模式
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色状态栏字体图标模式
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                return true;
            } catch (Exception e) {
                //只需要处理失败的情况
            }
        }
        return false;
    }

    private static boolean setMeizuDarkMode(Window win, boolean dark) {
        if (win != null) {
            // The system UI flag is applied before the reflective attempt, so it changes even when
            // this method then returns false.
            setDarkStatusBarIcon(win, dark);
            try {
                WindowManager.LayoutParams lp = win.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int oldFlags = meizuFlags.getInt(lp);
                // Example: oldFlags 0b0001 with bit 0b0100 becomes 0b0101 for dark and stays
                // 0b0001 for light.
                if (dark) {
                    oldFlags |= bit;
                } else {
                    oldFlags &= ~bit;
                }
                meizuFlags.setInt(lp, oldFlags);
                win.setAttributes(lp);
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkmode) {
        if (darkmode) {
            // A dark request does nothing when the activity is null or
            // RomDetector.isDarkStatusBarUnsupported() returns true.
            if (activity != null && !RomDetector.isDarkStatusBarUnsupported()) {
                if (darkModeType != 0) {
                    if (darkModeType == 1) {
                        setMiuiDarkMode(activity.getWindow(), true);
                    } else if (darkModeType == 2) {
                        setMeizuDarkMode(activity.getWindow(), true);
                    } else if (darkModeType == 3) {
                        setDarkStatusBarIcon(activity.getWindow(), true);
                    }
                } else {
                    // Below KITKAT, or when every strategy fails, darkModeType stays 0, so the
                    // next dark request runs detection again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)// KITKAT
                    {
                        boolean miuiLike = (RomDetector.isMiui() && android.os.Build.VERSION.SDK_INT < 23)
                                || RomDetector.isMiuiV6()
                                || RomDetector.isMiuiV7()
                                || RomDetector.isMiuiV8()
                                || RomDetector.isMiuiV9();
                        if (miuiLike && setMiuiDarkMode(activity.getWindow(), true)) {
                            darkModeType = 1;
                        } else if (setMeizuDarkMode(activity.getWindow(), true)) {
                            darkModeType = 2;
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            setDarkStatusBarIcon(activity.getWindow(), true);
                            darkModeType = 3;
                        }
                    }
                }
            }
        } else {
            // A light request only undoes a recorded strategy; with none detected yet, nothing
            // changes.
            if (activity != null && darkModeType != 0) {
                if (darkModeType == 1) {
                    setMiuiDarkMode(activity.getWindow(), false);
                } else if (darkModeType == 2) {
                    setMeizuDarkMode(activity.getWindow(), false);
                } else if (darkModeType == 3) {
                    setDarkStatusBarIcon(activity.getWindow(), false);
                }
            }
        }
    }
}
