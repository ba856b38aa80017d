/*
 * WebViewClient for a WebViewActivity that shows the activity's loading dialog when a page starts
 * and hides it when the page finishes, and keeps link navigation inside the same WebView.
 */
package com.calverex.common.widget;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebPageClient(WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showLoadingDialog();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in this view and returning true keeps the navigation in the WebView
        // instead of handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onReceivedSslError(WebView view,
                                         SslErrorHandler handler, SslError error) {
        // default handling cancels the load on certificate errors
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideLoadingDialog();
    }
}
