/*
 * Shows or hides the clear icon when the input gains or loses focus.
 */
package com.calverex.personmodule.view;

import android.view.View;

final class AddressFocusListener implements View.OnFocusChangeListener {

    final AddAddressActivity activity;

    AddressFocusListener(AddAddressActivity addAddressActivity) {
        activity = addAddressActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus, the icon appears only if the detail input already holds text, and
            // losing focus always hides it.
            if (activity.detailInput.getText().length() > 0) {
                activity.clearIcon.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearIcon.setVisibility(View.GONE);
        }
    }
}
