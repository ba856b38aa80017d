/*
 * Shows one message passed in the intent as a ListBean: its title and creation time go in
 * TextViews, and its HTML content goes in a WebView. The content is wrapped in a minimal page
 * before loading, and nothing is fetched, so loadData is empty.
 */
package com.calverex.goodsmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.calverex.common.base.BaseActivity;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.data.MessageBean;

public class MessageDetailActivity extends BaseActivity {
    private MessageBean.ListBean listBean;
    public TextView titleView;
    public TextView timeView;
    public WebView webView;

    public static void start(Context context, MessageBean.ListBean listBean) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("bean", listBean);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        // The key "bean" must match the one start writes.
        listBean = (MessageBean.ListBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.goods_activity_message_detail_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.web_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        webView = (WebView) findViewById(R.id.web);

        titleView.setText(listBean.getTitle());
        timeView.setText(listBean.getCreatedAt());
        // The comparison is strict, so mixed content is allowed only above Lollipop (API 22 and
        // up), not on API 21 itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The viewport meta and the img rule keep images within the screen width, and the zeroed
        // body margin makes the content fill the view edge to edge. The message content is pasted
        // into the body unescaped.
        String content = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}" +
                "body{margin: 0;padding: 0;}" +
                "</style>" +
                "<title></title></head><body>" + listBean.getContent() + "</body></html>";

        // The page is loaded from the string with no base URL and no history URL, as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MessageDetailWebViewClient(this));
    }

    @Override
    protected final View getLoadingTarget() {
        // No view is given to the base class as a loading target, since the content is already in
        // the intent.
        return null;
    }

    @Override
    protected final void loadData() {

    }

    @Override
    protected void onViewClick(View view) {

    }
}
