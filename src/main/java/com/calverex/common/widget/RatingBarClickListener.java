package com.calverex.common.widget;

import android.view.View;

/**
 * Click listener for each star view. It turns the tapped child's index into a rating, redraws the
 * stars and notifies the rating listener, but only while the bar is clickable.
 */
final class RatingBarClickListener implements View.OnClickListener {

    final RatingBarView ratingBarView;

    RatingBarClickListener(RatingBarView ratingBar) {
        ratingBarView = ratingBar;
    }

    @Override
    public final void onClick(View v) {
        if (ratingBarView.clickable) {
            // The star views must be direct children of the bar. The rating is index + 1, so the
            // third child gives 3; a view that is not a child gives -1 + 1 = 0.
            ratingBarView.starCount = ratingBarView.indexOfChild(v) + 1;
            ratingBarView.setStar(ratingBarView.starCount, true);
            if (ratingBarView.onRatingListener != null) {
                RatingBarView.OnRatingListener listener = ratingBarView.onRatingListener;
                Object tag = ratingBarView.bindObject;
                int currentRating = ratingBarView.starCount;
                listener.onRating(currentRating);
            }
        }
    }
}
