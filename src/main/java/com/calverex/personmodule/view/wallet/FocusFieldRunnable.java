/*
 * Gives the password input focus and opens the soft keyboard for it, wrapped as a Runnable.
 */
package com.calverex.personmodule.view.wallet;

import android.view.View;

import com.calverex.common.util.DensityUtils;

final class FocusFieldRunnable implements Runnable {

    final ChangePayPwdActivity activity;

    FocusFieldRunnable(ChangePayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        //请求焦点
        activity.passwordInput.performClick();
        activity.passwordInput.setFocusable(true);
        activity.passwordInput.setFocusableInTouchMode(true);
        activity.passwordInput.requestFocus();
        // Comes after requestFocus so the keyboard attaches to the field that now has focus.
        DensityUtils.showSoftInput((View) activity.passwordInput);
    }
}
