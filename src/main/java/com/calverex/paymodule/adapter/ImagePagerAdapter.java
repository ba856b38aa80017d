/*
 * Pager adapter that shows one full-size image per URL, with an optional header page at position 0
 * and a video player whose playback follows page selection. Every ImageView is created and starts
 * loading in the constructor, so later pages are only attached and detached, never rebuilt. The
 * offset field maps pager positions to imageViews indexes once a header page has been
 * instantiated. Image taps go through ImagePageClickListener to the ImagePagerListener given to
 * setListener.
 */
package com.calverex.paymodule.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayer;

import com.calverex.common.bean.FullImageInfo;
import com.calverex.common.util.ImageLoader;
import com.calverex.common.holder.IntHolder;
import com.calverex.common.widget.VideoPlayer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> urls;
    /**
     * Package-private so that ImagePageClickListener can read it at click time; while it is null,
     * taps do nothing.
     */
    ImagePagerAdapter.ImagePagerListener listener;
    private ArrayList<ImageView> imageViews = new ArrayList();
    private ArrayList<String> descriptions = new ArrayList();
    private View headerView;
    private VideoPlayer videoPlayer;
    /**
     * Stays 0 until the header page is instantiated, then becomes 1; it is subtracted from pager
     * positions to index imageViews.
     */
    private int offset = 0;

    public ImagePagerAdapter(Context context, List<String> urls) {
        this.imageViews.clear();
        this.context = context;
        this.urls = urls;

        // Each URL gets its own ImageView that carries its index, so page i reports index i when
        // tapped; the "!480px" suffix is added to every URL before loading.
        for(int i = 0; i < urls.size(); ++i) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            ImageLoader.getInstance().loadImageNoFit(urls.get(i) + "!480px", imageView);
            this.descriptions.add(urls.get(i) + "!desc");
            imageView.setOnClickListener(new ImagePageClickListener(this, imageView, i));
            this.imageViews.add(imageView);
        }

    }

    @Override
    public final int getCount() {
        return this.urls.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object page;
        if(position == 0 && this.headerView != null) {
            container.addView(this.headerView);
            this.offset = 1;
            page = this.headerView;
        } else {
            // With a header in place, position 2 maps to imageViews index 1 because offset is then
            // 1.
            page = (ImageView)this.imageViews.get(position - this.offset);
            container.addView((View)page);
        }

        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if(position == 0 && this.headerView != null) {
            container.removeView(this.headerView);
            this.offset = 1;
        } else {
            container.removeView((View)this.imageViews.get(position - this.offset));
        }

    }

    /**
     * Called by the owner when the page changes, and does nothing unless both a header and a video
     * player are present. Selecting page 0 may resume playback; selecting any other page may pause
     * it and always posts IntHolder(1) on the default EventBus.
     */
    public final void onPageSelected(int position) {
        if(this.headerView != null && this.videoPlayer != null) {
            if(position == 0) {
                switch(this.videoPlayer.currentState) {
                    case 5:
                        if(!this.videoPlayer.getState()) {
                            JZVideoPlayer.goOnPlayOnResume();
                        }
                        break;
                }
            } else {
                if(this.videoPlayer.currentState == 3) {
                    JZVideoPlayer.goOnPlayOnPause();
                }

                EventBus.getDefault().post(new IntHolder(1));
            }
        }

    }

    public final void setListener(ImagePagerListener listener) {
        this.listener = listener;
    }

    public interface ImagePagerListener {
        void onImageClick(int index, FullImageInfo info);
    }
}
