/*
 * Handles taps on category rows: it records the tapped position as the selected index, highlights
 * that row by redrawing the list, then swaps the right-hand pane to that category's fragment.
 */
package com.calverex.goodsmodule.view;

import com.calverex.common.base.BaseFragment;
import com.calverex.common.base.OnItemActionListener;

final class ClassifyTabListener implements OnItemActionListener {
    final ClassifyFragment fragment;

    ClassifyTabListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(int position) {
        // selectedIndex has to be set before switchFragment, because that method takes the new
        // fragment's tag from it.
        this.fragment.selectedIndex = position;
        this.fragment.sortAdapter.setSelectedPosition(this.fragment.selectedIndex);
        this.fragment.sortAdapter.notifyDataSetChanged();
        BaseFragment subFragment = this.fragment.fragments.get(this.fragment.selectedIndex);
        this.fragment.switchFragment(subFragment);
    }

    @Override
    public void onItemAction(Object target, int action) {
    }
}
