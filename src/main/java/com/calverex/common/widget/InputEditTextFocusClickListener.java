/*
 * Click listener that requests focus on an InputEditText's inner editText, so tapping the
 * surrounding view puts the caret in the input.
 */
package com.calverex.common.widget;

import android.view.View;

/**
 * Used for 点击窗体获取输入框焦点
 */
final class InputEditTextFocusClickListener implements View.OnClickListener {

    final InputEditText editText;

    InputEditTextFocusClickListener(InputEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        editText.editText.requestFocus();
    }
}
