/*
 * Posted by PasswordInputDialog.show, it makes the dialog's password field focusable, focuses it
 * and asks the input method manager to show the soft keyboard for it.
 */
package com.calverex.personmodule.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    final PasswordInputDialog dialog;

    ShowKeyboardRunnable(PasswordInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.passwordInput.setFocusable(true);
        dialog.passwordInput.setFocusableInTouchMode(true);
        // Focus is taken before showSoftInput so the keyboard is shown for this field.
        dialog.passwordInput.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) dialog.passwordInput
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(dialog.passwordInput, 0);
    }
}
