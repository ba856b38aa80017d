/*
 * Callback that StatusViewHelper invokes when the user taps its error view.
 */
package com.calverex.common.widget.state;

public interface RetryListener {

    /**
     * on retry ...
     */
    void onRetry();

}
