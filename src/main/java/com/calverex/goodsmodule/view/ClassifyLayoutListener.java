/*
 * Works as a one-shot layout callback: on the container's next global layout it shows the fragment
 * at ClassifyFragment's selectedIndex. It then unregisters itself so later layouts don't switch
 * panes again.
 */
package com.calverex.goodsmodule.view;

import android.view.ViewTreeObserver;

import com.calverex.common.base.BaseFragment;

final class ClassifyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ClassifyFragment fragment;

    ClassifyLayoutListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        BaseFragment subFragment = this.fragment.fragments.get(this.fragment.selectedIndex);
        this.fragment.switchFragment(subFragment);
        this.fragment.container.getViewTreeObserver()
                      .removeOnGlobalLayoutListener(this);
    }
}
