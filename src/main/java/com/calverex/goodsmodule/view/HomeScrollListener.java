/*
 * Scroll listener for the home fragment's list. During any scroll it pauses Picasso requests
 * tagged with the fragment's picassoTag and resumes them at rest. It shows the back-to-top layout
 * only when the list is at rest and scrolled past its first items.
 */
package com.calverex.goodsmodule.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.squareup.picasso.Picasso;

final class HomeScrollListener extends RecyclerView.OnScrollListener {

    final GoodsHomeFragment fragment;

    HomeScrollListener(GoodsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Load images only while the list is idle
        if (newState == 0) {
            Picasso.get().resumeTag(fragment.picassoTag);
        } else {
            Picasso.get().pauseTag(fragment.picassoTag);
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int pos = layoutManager.findFirstVisibleItemPosition();
        // Positions count from 0, so at rest pos 3 or more shows the layout, while pos 2, the -1
        // (NO_POSITION) reported for an empty list, or any moving state hides it.
        if (newState == 0 && pos > 2) {
            fragment.backToTopLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.backToTopLayout.setVisibility(View.GONE);
        }
    }
}
