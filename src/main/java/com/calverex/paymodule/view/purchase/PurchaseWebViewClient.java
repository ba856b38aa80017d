/*
 * Keeps every link the user follows inside the same WebView and cancels any page load that reports
 * an SSL error.
 */
package com.calverex.paymodule.view.purchase;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PurchaseWebViewClient extends WebViewClient {
    final PurchaseWebFragment fragment;

    PurchaseWebViewClient(PurchaseWebFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView web, String url) {
        // Returning true after loading manually tells the WebView not to handle the URL itself.
        web.loadUrl(url);
        return true;
    }

    @Override
    public final void onReceivedSslError(WebView web, SslErrorHandler handler, SslError error) {

        handler.cancel();
    }
}
