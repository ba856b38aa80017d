/*
 * Caps the rate typed into the activity's rate field at 100.
 */
package com.calverex.personmodule.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.calverex.common.util.ArithUtils;

final class DistributorRateWatcher implements TextWatcher {

    final EditDistributorActivity activity;

    DistributorRateWatcher(EditDistributorActivity editDistributorActivity) {
        activity = editDistributorActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cap the entered rate at 100
        if (activity.rateEdit.getText().length() > 0) {
            String rate = activity.rateEdit.getText().toString();
            if ("".equals(rate)) {
                rate = "0";
            }
            // A positive result from subtractStrings(rate, "100") counts as over the cap, so input
            // such as "150" is replaced with "100". The replacement fires this watcher again, this
            // time with "100".
            if (ArithUtils.subtractStrings(rate, "100") > 0) {
                activity.rateEdit.setText("100");
                // setText moves the cursor back to the start, so the selection is put at the end
                // of the new text to keep the user typing after it.
                activity.rateEdit.setSelection(activity.rateEdit.getText().length());
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
