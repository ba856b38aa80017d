/*
 * Builds the pages of a swipeable banner: an optional video page followed by one full-width image
 * page per URL, all created once in the constructor and afterwards only attached and detached by
 * the pager. When a video with a non-empty URL is given, it takes page 0 in place of the first
 * URL, and offset shifts the image list so page p maps to imageViews[p - offset]. onPageChanged
 * takes the new page index and resumes or pauses the video player as the user returns to or leaves
 * page 0.
 */
package com.calverex.goodsmodule.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayer;

import com.calverex.common.bean.FullImageInfo;
import com.calverex.common.bean.VideoBean;
import com.calverex.common.holder.IntHolder;
import com.calverex.common.util.DisplayUtils;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.widget.VideoPlayer;
import com.calverex.goodsmodule.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter {

    /**
     * Image pages built up front; the pager reuses these same views instead of creating one per
     * position.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private Context context;
    private List<String> urls;
    PageListener listener;


    private VideoPlayer videoPlayer;
    private View videoView;
    private ArrayList<String> descriptions = new ArrayList<>();
    /**
     * 1 when page 0 holds the video, else 0; it is subtracted from a page index to find the
     * matching image view.
     */
    private int offset = 0;

    public BannerPagerAdapter(Context context, List<String> url, VideoBean videoBean) {
        imageViews.clear();
        this.context = context;
        urls = url;
        // Runs over every URL so the number of built pages matches getCount: with a video, index 0
        // yields the video page and the remaining URLs yield images, e.g. 4 URLs give the video
        // plus 3 images.
        for (int i = 0; i < url.size(); i++) {

            if (i == 0 && videoBean != null && videoBean.getUrl() != null && !videoBean.getUrl().equals("")) {
                videoView = LayoutInflater.from(context).inflate(R.layout.goods_video_layout, null);
                // Square page: both width and height are the screen width.
                videoView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenWidth(context)));
                videoPlayer = (VideoPlayer) videoView.findViewById(R.id.jz);
                videoPlayer.setUp(videoBean.getUrl(), 0);
                videoPlayer.setCount(videoBean.getSeconds());
                offset = 1;
                ImageLoader.getInstance();
                // The cover loads the video's image URL with "!desc" appended, while gallery
                // images below get "!480px".
                ImageLoader.loadImageNoFit(videoBean.getImg()+"!desc",videoPlayer.coverImage);

            } else {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                ImageLoader.getInstance();
                ImageLoader.loadImage(url.get(i)+"!480px",imageView);
                descriptions.add(url.get(i)+"!desc");

                // The listener receives the URL index i, which with a video present is one more
                // than this view's slot in imageViews.
                imageView.setOnClickListener(new BannerImageClickListener(this, imageView, i));

                imageViews.add(imageView);
            }
        }
    }


    @Override
    public final int getCount() {
        // Counts URLs, not imageViews, so a video page is included in the total.
        return urls.size();
    }


    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return arg0 == arg1;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Page 0 returns the same prebuilt video view every time; destroyItem detaches it when the
        // pager drops the page.
        if (position == 0 && videoView != null) {
            view = videoView;
            container.addView(videoView);
            return videoView;
        } else {
            // E.g. with a video, page 2 maps to imageViews[1]; without one, page 2 maps to
            // imageViews[2].
            view = imageViews.get(position - offset);
            container.addView(view);
        }
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Uses the same position-to-view mapping as instantiateItem, so the view removed is the
        // one that was added.
        if (position == 0 && videoView != null) {
            container.removeView(videoView);
        } else {
            container.removeView(imageViews.get(position - offset));
        }
    }


    public final void setListener(PageListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no video page was built, so image-only banners may call it on every page
     * change.
     */
    public final void onPageChanged(int position) {
        if (videoView != null && videoPlayer != null) {
            // Back on page 0, playback resumes through goOnPlayOnResume only when the player's
            // currentState is 5 and getState() returns false.
            if (position == 0) {
                // back on the video page
                switch (videoPlayer.currentState) {
                    case 5:
                        if (!videoPlayer.getState()) {
                            JZVideoPlayer.goOnPlayOnResume();
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // moved away from the video page
                if (videoPlayer.currentState == 3) {
                    JZVideoPlayer.goOnPlayOnPause();
                }
                EventBus.getDefault().post(new IntHolder(1));
            }
        }
    }

    /**
     * Callback for image taps, giving an index and a FullImageInfo; stored through setListener.
     */
    public interface PageListener {
        void onImageClick(int index, FullImageInfo info);
    }

}
