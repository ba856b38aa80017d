/*
 * Watches the all-orders search field and, each time its text becomes empty, clears the search on
 * every page. OrderStatusFragment pages use clearSearch and AfterSaleTabFragment pages use reset.
 */
package com.calverex.ordermodule.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.calverex.common.base.BaseFragment;

final class AllOrderSearchWatcher implements TextWatcher {
    final AllOrderActivity activity;

    AllOrderSearchWatcher(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads the field's current text rather than charSequence; pages of any other type are
        // left unchanged.
        if ("".equals(this.activity.searchEdit.getText().toString())) {
            for (BaseFragment fragment : this.activity.fragments) {
                if (fragment instanceof OrderStatusFragment) {
                    ((OrderStatusFragment) fragment).clearSearch();
                } else if (fragment instanceof AfterSaleTabFragment) {
                    ((AfterSaleTabFragment) fragment).reset();
                }
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
