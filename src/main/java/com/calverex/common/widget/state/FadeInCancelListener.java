/*
 * Fade-in listener for ContentSwapper that, when the animation is cancelled, snaps the view to
 * full opacity so an interrupted fade does not leave it partly transparent.
 */
package com.calverex.common.widget.state;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * listener fade in view
 */
final class FadeInCancelListener implements ViewPropertyAnimatorListener {
    final ContentSwapper swapper;

    FadeInCancelListener(ContentSwapper contentSwapper) {
        swapper = contentSwapper;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public void onAnimationCancel(View view) {
        if (view != null) {
            view.setAlpha(1f);
        }
    }
}
