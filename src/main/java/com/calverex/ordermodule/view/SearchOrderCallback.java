/*
 * Completes one store order search request for SearchOrderActivity. On success the wrapper goes to
 * the activity's static onSearchResult; on failure the callback works on the activity's
 * refreshLayout field and its stopLoading.
 */
package com.calverex.ordermodule.view;

import com.calverex.common.base.BaseBean;
import com.calverex.common.network.NetworkCallback;
import com.calverex.ordermodule.data.bean.StoreOrderBean;

/**
 * Hands one page of store order search results to the search screen; a failure only ends the
 * loading indicators.
 */
final class SearchOrderCallback implements NetworkCallback<StoreOrderBean> {
    final SearchOrderActivity activity;

    SearchOrderCallback(SearchOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseBean<StoreOrderBean> bean) {
        // The activity is passed along with the result because onSearchResult is static.
        SearchOrderActivity.onSearchResult(this.activity, bean);
    }

    @Override
    public final void onError(String msg, int code) {
        // Both the load-more gesture and the loading state are ended, so neither stays active; no
        // message is shown.
        this.activity.refreshLayout.finishLoadMore();
        this.activity.stopLoading();
    }
}
