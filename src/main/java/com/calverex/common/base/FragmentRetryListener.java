/*
 * Retry callback for a BaseFragment's status view: it switches the layout back to the loading
 * state, then calls the fragment's loadData again.
 */
package com.calverex.common.base;

import com.calverex.common.widget.state.RetryListener;

final class FragmentRetryListener implements RetryListener
{
    final BaseFragment fragment;

    FragmentRetryListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRetry() {
        this.fragment.loadingLayout.showLoading();
        this.fragment.loadData();
    }
}
