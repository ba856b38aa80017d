/*
 * Retry callback for a BaseActivity's status view: it switches the layout back to the loading
 * state, then has the activity load its data again.
 */
package com.calverex.common.base;

import com.calverex.common.widget.state.RetryListener;

final class ActivityRetryListener implements RetryListener
{
    final BaseActivity activity;

    ActivityRetryListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.loadingLayout.showLoading();
        activity.reloadData();
    }
}
