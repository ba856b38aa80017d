/*
 * Click listener bound to an InputEditText; when clicked, it reads that view's getCodeListener
 * field only if the field is non-null.
 */
package com.calverex.common.widget;

import android.view.View;

final class InputEditTextClickListener implements View.OnClickListener {

    final InputEditText editText;

    InputEditTextClickListener(InputEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        if (editText.getCodeListener != null) {
            InputEditText.GetCodeListener listener = editText.getCodeListener;
        }
    }
}
