/*
 * Loads every link inside the detail WebView itself and calls setMore(true) on the fragment's
 * moreScrollView once a page finishes loading.
 */
package com.calverex.goodsmodule.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DetailWebViewClient extends WebViewClient {
    final CommodityFragment fragment;

    DetailWebViewClient(CommodityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        // Returning true marks the URL as handled here, after loading it into the same view.
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        this.fragment.moreScrollView.setMore(true);
    }
}
