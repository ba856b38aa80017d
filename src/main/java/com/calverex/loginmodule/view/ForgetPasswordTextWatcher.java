/*
 * Listens to an input on ForgetPasswordActivity. It enables the get-code button for non-empty text
 * only while no countdown runs, and on every change refreshes the confirm state.
 */
package com.calverex.loginmodule.view;

import android.view.View;

import com.calverex.common.widget.InputEditText;

final class ForgetPasswordTextWatcher implements InputEditText.TextChangeListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordTextWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextCount(int count) {
        if (!activity.timerRunning) {
            activity.getCodeButton.setEnabled(count > 0);
        }
        activity.updateConfirmState();
    }

    @Override
    public final void onTipClick(View view) {

    }
}
