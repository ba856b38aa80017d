package com.calverex.common.widget.state;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Shows one of several state views in place of the content view.
 */
public interface StateContainer {

    /**
     * 显示一个view
     */
    void showView(@NonNull View view);
    /**
     * @param layoutResId layoutResId
     * @return {@link View} which inflated
     */
    View inflate2(int layoutResId);
}
