/*
 * Pager adapter over a fixed list of fragments with optional tab titles at matching indexes.
 * getItem hands back the stored fragment instance, so each page is the same object every time.
 */
package com.calverex.common.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public final class FragmentTabAdapter extends FragmentStatePagerAdapter {
    private final List<BaseFragment> fragments;
    private final List<String> titles;


    public FragmentTabAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles){
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }



    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }



    @Override
    public final int getCount() {
        // A null fragment list yields zero pages instead of failing.
        return fragments != null ? fragments.size() : 0;
    }

    // Pages are intentionally never destroyed
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }


    @Override
    public final CharSequence getPageTitle(int position){
        if (titles != null && titles.size() > 0){
            return titles.get(position);
        }

        // Without titles the base class title is used, which PagerAdapter returns as null by
        // default.
        return super.getPageTitle(position);
    }


}
