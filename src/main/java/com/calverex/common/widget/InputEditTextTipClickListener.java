/*
 * Click listener for the tip view. It forwards the click to the InputEditText's
 * textChangeListener.onTipClick, and only when a listener is set.
 */
package com.calverex.common.widget;

import android.view.View;

/**
 * Used for 点击提示显示时......
 */
final class InputEditTextTipClickListener implements View.OnClickListener {

    final InputEditText editText;

    InputEditTextTipClickListener(InputEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        if (editText.textChangeListener != null) {
            editText.textChangeListener.onTipClick(v);
        }
    }
}
