/*
 * One-shot layout listener. After the first global layout, it unregisters itself and sets
 * clearButton's right margin to codeButton's measured width, so the clear button sits just left of
 * the code button. For example, a 96 px wide code button gives a 96 px margin.
 */
package com.calverex.common.widget;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Used for 调整输入框尾部View位置
 */
final class InputEditTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final InputEditText editText;

    InputEditTextLayoutListener(InputEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onGlobalLayout() {
            /*
            * 调整输入框尾部View的右边距
            */
        editText.codeButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // clearButton's parent must be a RelativeLayout, otherwise this cast fails.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editText.clearButton.getLayoutParams();
        params.rightMargin = editText.codeButton.getMeasuredWidth();
        editText.clearButton.setLayoutParams(params);
    }
}
