/*
 * Enables the confirm button only while the code input holds at least one character.
 */
package com.calverex.personmodule.view.wallet;

import android.text.Editable;
import android.text.TextWatcher;

final class InputNotEmptyWatcher implements TextWatcher {

    final ForgetPayPwdActivity activity;

    InputNotEmptyWatcher(ForgetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads codeInput directly rather than s, so the result follows the code field whichever
        // field this watcher is attached to.
        activity.confirmView.setEnabled(activity.codeInput.getText().toString().length() > 0);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
