/*
 * Activity that loads a URL from the intent into a WebView with JavaScript, zoom and DOM storage
 * enabled. start and startWithoutShare build the intent, and the mine flag turns on a share label
 * and title. Back presses first step back through web history. When opened with the splash flag,
 * both back paths route to the home screen and finish. A SharePopup is created with this activity
 * as its listener.
 */
package com.calverex.common.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.common.R;
import com.calverex.common.base.BaseActivity;
import com.calverex.common.util.ToastUtils;
import com.calverex.common.widget.popup.SharePopup;

public class WebViewActivity extends BaseActivity implements SharePopup.ShareListener {

    private String url;
    private TopBarView topBar;
    private boolean fromSplash;
    private boolean fromMine;
    private WebView webView;
    SharePopup presenter;
    public static String extraFromSplash = "form_splash";
    public static String extraFromMine = "form_mine";

    public static void start(Context context, String url) {
        // start sets the mine flag to true, which shows the share label; startWithoutShare sets it
        // to false.
        launch(context, url, true);
    }

    public static void startWithoutShare(Context context, String url) {
        launch(context, url, false);
    }

    private static void launch(Context context, String url, boolean fromMine) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        // launch always sets the splash flag to false.
        intent.putExtra(WebViewActivity.extraFromSplash, false);
        intent.putExtra(WebViewActivity.extraFromMine, fromMine);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        // url is null if the intent has no "url" extra.
        url = getIntent().getStringExtra("url");
        fromMine = getIntent().getBooleanExtra(extraFromMine, false);
        fromSplash = getIntent().getBooleanExtra(extraFromSplash, false);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        /*
         * 检索View等
         */
        topBar = (TopBarView) findViewById(R.id.top);
        // fromMine must already be read by initView for this check to see it.
        if (fromMine) {
            topBar.setRightText("分享");
            topBar.setTitle_text("我的商城");
        }
        topBar.setClick(new WebViewRightClickListener(this));
        webView = (WebView) findViewById(R.id.web_view);
        //支持javascript脚本
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            //android 5.0以上默认不支持Mixed Content
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        presenter = new SharePopup(this);
        presenter.hideSaveButton();
        // Share callbacks from the popup arrive at onWechatShare and onSaveImage.
        presenter.listener = this;

    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void loadData() {
        webView.loadUrl(url);
        WebPageClient webViewClient = new WebPageClient(this);
        webView.setWebViewClient(webViewClient);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key navigates web history while there is any; otherwise it falls through to the
        // activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void back(View view) {
        if (fromSplash) {
            returnToHome();
        } else {
            super.back(view);
        }
    }

    private void returnToHome() {
        // Routes to "/main/home" and then finishes this activity.
        ARouter.getInstance().build("/main/home").navigation();
        finish();
    }

    @Override
    public void onBackPressed() {
        if (fromSplash) {
            returnToHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onWechatShare(boolean share2Session) {
        // A null url shows a failure toast.
        if (url == null) {
            ToastUtils.showLong("分享失败");
        }
    }

    @Override
    public final void onSaveImage() {
    }
}
