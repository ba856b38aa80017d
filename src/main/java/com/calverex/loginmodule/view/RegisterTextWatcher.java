/*
 * Watches the registration account field. While no code countdown runs, it enables the get-code
 * button only for non-empty text, and on every change it refreshes the register button.
 */
package com.calverex.loginmodule.view;

import android.view.View;

import com.calverex.common.widget.InputEditText;

final class RegisterTextWatcher implements InputEditText.TextChangeListener {

    final RegisterActivity activity;

    RegisterTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextCount(int count) {
        if (!activity.codeSent) {
            activity.getVerifyButton.setEnabled(count > 0);
        }
        activity.updateButtonState();
    }

    @Override
    public final void onTipClick(View view) {

    }
}
