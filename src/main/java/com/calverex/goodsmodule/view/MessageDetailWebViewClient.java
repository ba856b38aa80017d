/*
 * Keeps link navigation inside MessageDetailActivity's WebView and cancels page loads that report
 * SSL errors.
 */
package com.calverex.goodsmodule.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MessageDetailWebViewClient extends WebViewClient {
    final MessageDetailActivity activity;

    MessageDetailWebViewClient(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the URL as handled here, after it is loaded into this same view.
        return true;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Aborts the load rather than proceeding.
        handler.cancel();
    }
}
