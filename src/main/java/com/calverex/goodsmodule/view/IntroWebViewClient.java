/*
 * Keeps link navigation inside the introduction WebView and stops loading any page whose
 * certificate check fails.
 */
package com.calverex.goodsmodule.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class IntroWebViewClient extends WebViewClient {

  final DetailsIntroduceFragment owner;

  IntroWebViewClient(DetailsIntroduceFragment owner) {
    this.owner = owner;
  }

  //跳转链接的回调
  @Override public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    //使用WebView加载显示url,如果不设置WebViewClient,就会调用系统或第三方浏览器
    view.loadUrl(url);
    // Returning true tells WebView the navigation was handled here, after loadUrl above has
    // started it in this same view.
    return true;
  }

  //证书校验失败时取消加载
  @Override public final void onReceivedSslError(WebView view, SslErrorHandler handler,
      SslError error) {
    handler.cancel();
  }
}
