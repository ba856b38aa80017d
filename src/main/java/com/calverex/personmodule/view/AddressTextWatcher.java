/*
 * Keeps the activity's clear icon in step with the watched text.
 */
package com.calverex.personmodule.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class AddressTextWatcher implements TextWatcher {

    final AddAddressActivity activity;

    AddressTextWatcher(AddAddressActivity addAddressActivity) {
        activity = addAddressActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text makes the icon visible and empty text removes it with GONE, whether
        // or not the input has focus. The before and after callbacks stay empty because only this
        // callback decides visibility.
        if (s.length() > 0) {
            activity.clearIcon.setVisibility(View.VISIBLE);
        } else {
            activity.clearIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
