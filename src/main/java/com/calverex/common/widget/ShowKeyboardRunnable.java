/*
 * Runs after PayPasswordDialog.show's 200 ms delay. It makes the password field focusable and
 * focused before asking InputMethodManager to show the keyboard for it, since the keyboard is
 * shown for the focused view.
 */
package com.calverex.common.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Used for 显示键盘
 */
final class ShowKeyboardRunnable implements Runnable {

    final PayPasswordDialog dialog;

    ShowKeyboardRunnable(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.passwordInput.setFocusable(true);
        dialog.passwordInput.setFocusableInTouchMode(true);
        dialog.passwordInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) dialog.passwordInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(dialog.passwordInput, 0);

    }
}
