/*
 * PagerAdapter over a fixed list of Views that maps each adapter position to a view by position
 * modulo the list size, so a huge count can cycle the same views. getCount is either the list size
 * or Integer.MAX_VALUE, depending on the loop flag. instantiateItem first detaches the view from
 * any earlier parent, since a View can have only one parent.
 */
package com.calverex.common.widget.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * BannerView用于轮播显示的Aadapter
 */
public final class BannerPagerAdapter extends PagerAdapter {
    private final int recycleThreshold = 3;
    private int itemCount;
    private boolean infiniteLoop = false; //为true时页面数量有限，否则可无限滑动
    private List<View> views = null;

    public BannerPagerAdapter(List<View> views,
                              boolean infiniteLoop) {
        super();
        this.views = views;
        itemCount = views.size();
        // Fewer than 3 views can't fill a page and both its neighbours, so they never loop.
        this.infiniteLoop = infiniteLoop || itemCount < 3;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // With three or fewer views one view can back two live pages: with 3 views, destroying
        // position 2 would also remove the view still shown at position 5.
        if (views.size() > recycleThreshold)
            container.removeView(views.get(position % itemCount));
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ViewGroup parent = (ViewGroup) views.get(position % itemCount).getParent();
        if (null != parent) {
            parent.removeView(views.get(position % itemCount));
        }
        container.addView(views.get(position % itemCount));
        return views.get(position % itemCount);
    }

    @Override
    public final int getCount() {
        return infiniteLoop ? itemCount : Integer.MAX_VALUE;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
