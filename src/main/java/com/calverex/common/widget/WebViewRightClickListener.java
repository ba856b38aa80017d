/*
 * Top bar right-click handler for a WebViewActivity that passes the clicked view to its
 * presenter's show method.
 */
package com.calverex.common.widget;

import android.view.View;

final class WebViewRightClickListener implements TopBarView.RightClickListener {
    final WebViewActivity activity;

    WebViewRightClickListener(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public final void onRightClick(View v) {
        activity.presenter.show(v);
    }
}
