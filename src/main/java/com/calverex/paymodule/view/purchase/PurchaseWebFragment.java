/*
 * Hosts a WebView for a product's rich description, filled through loadHtml rather than from a
 * URL. initView configures the view and attaches PurchaseWebViewClient, so loadHtml works only
 * after the view has been created. The fragment loads no data of its own.
 */
package com.calverex.paymodule.view.purchase;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calverex.common.base.BaseFragment;
import com.calverex.paymodule.R;

/**
 * 描述：商品网页图文混编界面。
 */
public final class PurchaseWebFragment extends BaseFragment {
    private NestedScrollView container;
    private WebView webView;

    public static PurchaseWebFragment newInstance() {
        Bundle args = new Bundle();
        PurchaseWebFragment fragment = new PurchaseWebFragment();
        // The arguments bundle is empty and carries no parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_pruchase_web_fragment;
    }

    @Override
    protected void initView(View root) {
        container = (NestedScrollView) root.findViewById(R.id.container);
        webView = (WebView) root.findViewById(R.id.web);
        // Only API levels strictly above Lollipop get the mixed-content setting, which lets secure
        // pages load plain HTTP resources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            WebSettings settings = webView.getSettings();
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Scripts in the loaded markup can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PurchaseWebViewClient(this));
    }

    @Override
    protected void initData(Bundle savedState) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onViewClick(View v) {

    }

    /**
     * The argument is raw markup; it is loaded as-is, so characters such as '#' or '%' need no
     * encoding for it to render fully.
     */
    public void loadHtml(String html) {
        // With a null base URL, relative links in the markup resolve against about:blank.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
