/*
 * Listens for editor actions on a text field and acts only on the search action, which calls
 * AllOrderActivity.access$2100 with the activity this listener was built with.
 */
package com.calverex.ordermodule.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key hands the search text to the current page.
 */
final class AllOrderSearchActionListener implements TextView.OnEditorActionListener {
    final AllOrderActivity activity;

    AllOrderSearchActionListener(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AllOrderActivity.access$2100(this.activity);
            // Returning true consumes the search action.
            return true;
        }
        // Any other action returns false and is left to the default handling.
        return false;
    }
}
