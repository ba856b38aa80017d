/*
 * Focus listener for an InputEditText's inner field. Gaining focus makes the field focusable in
 * touch mode, and losing focus hides the clear button.
 */
package com.calverex.common.widget;

import android.view.View;

/**
 * Used for 输入框获取焦点监听
 */
final class InputEditTextFocusListener implements View.OnFocusChangeListener {

    final InputEditText editText;

    InputEditTextFocusListener(InputEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editText.editText.setFocusable(true);
            editText.editText.setFocusableInTouchMode(true);
            // The clear button appears on focus only if there is already text; later edits go
            // through setTextChange.
            if (editText.editText.getText().length() > 0) {
                editText.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            editText.editText.clearFocus();
            editText.clearButton.setVisibility(View.GONE);
        }
    }
}
