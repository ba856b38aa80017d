/*
 * Click handler bound to a TopBarView that forwards each click to the bar's right-click listener,
 * and does nothing while that listener is null.
 */
package com.calverex.common.widget;

import android.view.View;

final class TopBarClickListener implements View.OnClickListener {
    final TopBarView topBar;

    TopBarClickListener(TopBarView topBarView) {
        topBar = topBarView;
    }

    @Override
    public final void onClick(View v) {
        if (topBar.rightClickListener != null) {
            topBar.rightClickListener.onRightClick(v);
        }
    }
}
