/*
 * Static helpers that read the current Context for screen and font metrics, the input method and
 * the clipboard, plus file helpers for the cache folder. Several methods are alternate names that
 * just forward, such as dpToPx and dipToPx to dp2px, or showSoftInput to showKeyboard. Behavior
 * changes therefore belong in the method they forward to.
 */
package com.calverex.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calverex.common.base.App;
import com.calverex.common.widget.InputEditText;

import java.io.File;

/**
 * 尺寸换算、软键盘、剪贴板与缓存文件等工具
 */
public final class DensityUtils {

    /**
     * Rounds half up, e.g. 15dp at density 2.75 gives 41.25 + 0.5, so 41 px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Uses the scaled density, so the result follows the user's font size setting.
     */
    public static int sp2px(Context context, float sp) {
        // E.g. 14sp at scaled density 3.3 gives 46.2 + 0.5, so 46 px.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    /**
     * Gives the sp value to pass to setTextSize so the text keeps its design size whatever the
     * system font scale is; at scale 1.0 the value is returned unchanged.
     */
    public static float convertTextSize(Context context, float sp) {
        // E.g. 16 at font scale 1.15 gives about 13.9, which the system scales back up to the size
        // of 16 at scale 1.0.
        return sp / context.getResources().getConfiguration().fontScale;
    }

    /**
     * Reads the system dimension status_bar_height; 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 for an unknown name, hence the check before the size is read.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 隐藏手机号中间四位, e.g. 13812345678 gives 138****5678. Shorter texts are returned as
     * they are.
     */
    public static String formatPhone(String phone) {
        // Null and empty text also come back unchanged.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        // Texts longer than 11 keep everything from index 7, so a 12-character text shows its last
        // 5.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS, so the keyboard is
            // hidden however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    /**
     * Focuses the view first, since the input method only opens for the focused view.
     */
    public static void showKeyboard(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT only asks, and the input method may decline, so the keyboard is not
            // certain to appear.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    /**
     * Makes a search box of the input: one line, and the keyboard's action key shows "search".
     */
    public static void initInput(InputEditText input) {
        EditText editText = input.getEtText();
        editText.setSingleLine(true);
        // The action key only changes its label; reacting to IME_ACTION_SEARCH needs an
        // OnEditorActionListener on the EditText.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Replaces whatever the clipboard held; the label "text" only describes the clip.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * The external cache folder when storage is mounted, otherwise the internal one.
     */
    public static String getCacheDirPath() {
        File dir = null;
        // Even with storage mounted the external cache can be null, so both cases fall back to the
        // internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = App.getContext().getExternalCacheDir();
        }
        if (dir == null) {
            dir = App.getContext().getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A new jpg path in the cache folder, named by the current time.
     */
    public static String createImageName() {
        // The file is not created, and two calls in the same millisecond return the same name.
        return getCacheDirPath() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Deletes a file, or a folder with everything in it; true when all of it is gone.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return false;
        }
        boolean deleted = true;
        // Children go first, because File.delete fails on a folder that still has entries.
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    // &= keeps deleting the rest after one child fails, so as much as possible is
                    // removed. A folder with a leftover child then fails its own delete too.
                    deleted &= deleteRecursive(child);
                }
            }
        }
        // E.g. for a folder with two files where one cannot be deleted, the other file goes, the
        // folder stays, and false is returned.
        return fileOrDirectory.delete() && deleted;
    }
}
