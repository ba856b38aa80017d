/*
 * Watches the parts search field of PartsActivity and restores the full parts list once the field
 * becomes empty. Non-empty text triggers nothing here.
 */
package com.calverex.goodsmodule.view;

import android.text.Editable;
import android.text.TextWatcher;

final class PartsSearchTextWatcher implements TextWatcher {
    final PartsActivity activity;

    PartsSearchTextWatcher(PartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int after, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads the activity's field rather than charSequence. Clearing before appending keeps the
        // full list from being added twice.
        if (activity.searchEdit.getText().length() == 0) {
            activity.adapter.clearItems();
            activity.adapter.appendItems(activity.presenter.getParts());
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
