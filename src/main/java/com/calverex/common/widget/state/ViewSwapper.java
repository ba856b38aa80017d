package com.calverex.common.widget.state;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * use for
 * fast swap the view
 */

public final class ViewSwapper {
    private StateContainer container;
    private View content;

    /**
     * @param view contentView
     * this is the single parameter cons
     */
    public ViewSwapper(@NonNull View view) {
        if (view != null) {
            content = view;
            ViewGroup parent = (ViewGroup) view.getParent();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            RelativeLayout contentLayout = new RelativeLayout(view.getContext());
            if (parent != null) {
                int index = -1;
                /** find index*/
                for (int i = 0; i < parent.getChildCount(); i++) {
                    // The match is by view identity. If no child matches, index
                    // stays -1 and the wrapper is appended at the end.
                    if (parent.getChildAt(i) == view) {
                        index = i;
                    }
                }
                parent.removeView(view);
                // The wrapper takes over the view's original layout params and position, so the
                // surrounding layout is unchanged.
                parent.addView(contentLayout, index, params);
            }
            /** case: add the content view */
            contentLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Created after the view is inside the wrapper, so the ContentSwapper's parent group
            // is the wrapper, not the original parent.
            container = new ContentSwapper(view);
        }
    }

    public final void showContent() {
        container.showView(content);
    }

    public final void showView(View view) {
        container.showView(view);
    }

    public final View inflate(int layoutResId) {
        return container.inflate2(layoutResId);
    }
}
