/*
 * Text watcher that forwards every edit to InputEditText.setTextChange. The before and after
 * callbacks do nothing.
 */
package com.calverex.common.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Used for 内容监听
 */
final class InputEditTextTextWatcher implements TextWatcher {

    final InputEditText editText;

    InputEditTextTextWatcher(InputEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the entire text after the edit, not just the changed range.
        editText.setTextChange(s);
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
