/*
 * Shows a product's HTML description in a WebView, with an optional video player above it;
 * showDetails fills both after initView has bound the views. Links in the page load inside the
 * same WebView through IntroWebViewClient, and scrolling the NestedScrollView lets
 * VideoScrollListener pause or resume the player as it leaves or re-enters view.
 */
package com.calverex.goodsmodule.view;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayerStandard;

import com.calverex.common.bean.VideoBean;
import com.calverex.common.base.BaseFragment;
import com.calverex.common.util.DensityUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.goodsmodule.R;

public final class DetailsIntroduceFragment extends BaseFragment {

  private WebView webView;

  private NestedScrollView scrollView;
  /**
   * Package-private so VideoScrollListener can read its position, height and state; null until
   * initView runs.
   */
  JZVideoPlayerStandard videoPlayer;

  @Override protected final void initData(Bundle savedInstanceState) {
  }

  @Override protected final int getLayoutId() {
    return R.layout.goods_commodity_details_introduce_fragment;
  }

  @Override protected final void initView(View view) {
    scrollView = view.findViewById(R.id.container);
    videoPlayer = view.findViewById(R.id.video);
    // 商品详情
    webView = view.findViewById(R.id.web);
    // setMixedContentMode exists from API 21; the strict greater-than check skips the call on API
    // 21 itself.
    if (Build.VERSION.SDK_INT > 21) {
      webView.getSettings().setMixedContentMode(0);
    }
    //支持js
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new IntroWebViewClient(this));

    scrollView.setOnScrollChangeListener(new VideoScrollListener(this));
  }

  @Override protected final View getLoadingTarget() {
    return null;
  }

  @Override protected final void loadData() {
  }

  @Override protected final void onViewClick(View v) {
  }

  public final void showDetails(String content, final VideoBean video) {
    // No video, a null URL or an empty URL hides the player, but the description below is still
    // loaded.
    if (video == null || video.getUrl() == null || "".equals(video.getUrl())) {
      videoPlayer.setVisibility(View.GONE);
    } else {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoPlayer.getLayoutParams();
      // The height from the bean is read as dp; an empty or missing one keeps the layout's height.
      if (!TextUtils.isEmpty(video.getHeight())) {
        // A non-numeric height throws NumberFormatException; e.g. "200" becomes 200 dp, then
        // pixels for the current screen density.
        int videoHeight = Integer.valueOf(video.getHeight());
        params.height = DensityUtils.dp2px(getContext(), videoHeight);
      }

      videoPlayer.setUp(video.getUrl(), 0, new Object[0]);
      // 加载视频缩略图
      ImageLoader.getInstance().loadImageNoFit(video.getImg() + "!desc", videoPlayer.thumbImageView);
      videoPlayer.setVisibility(View.VISIBLE);
    }
    // The HTML string is loaded directly rather than fetched, and this runs whether or not a video
    // was shown.
    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
  }
}
