/*
 * A horizontal LinearLayout holding starNum ImageView stars, all built empty in the constructor
 * from styled attributes with fallback drawables. setStar is the only method that repaints. It
 * clamps the count, swaps each star's drawable and can scale in the last filled star. setStarCount
 * and setStarFillDrawable only change stored state. Each star carries its own
 * RatingBarClickListener given this view, and the package-private fields are visible to such
 * classes in the package.
 */
package com.calverex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calverex.common.R;

/**
 * 评分控件: a row of star images, the first starCount of them filled. When clickable, tapping a
 * star sets the rating to that star and tells the listener.
 */
public class RatingBarView extends LinearLayout {

    /**
     * Kept apart from View's own clickable flag; the setClickable override below writes only this
     * field.
     */
    boolean clickable;
    int starCount;
    OnRatingListener onRatingListener;
    Object bindObject;
    private int starNum;
    private float starImageSize;
    private float starPadding;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBarView);
        float density = getResources().getDisplayMetrics().density;
        // Defaults when an attribute is absent are 16 dp stars, a 4 dp gap and five stars;
        // dimensions come back in pixels.
        starImageSize = a.getDimension(R.styleable.RatingBarView_starImageSize, 16 * density);
        starPadding = a.getDimension(R.styleable.RatingBarView_starPadding, 4 * density);
        starNum = a.getInteger(R.styleable.RatingBarView_starNum, 5);
        starEmptyDrawable = a.getDrawable(R.styleable.RatingBarView_starEmpty);
        starFillDrawable = a.getDrawable(R.styleable.RatingBarView_starFill);
        clickable = a.getBoolean(R.styleable.RatingBarView_starClickable, false);
        a.recycle();
        // Fallback drawables come from the library's own resources when the layout names none.
        if (starEmptyDrawable == null) {
            starEmptyDrawable = getResources().getDrawable(R.drawable.rating_star_empty);
        }
        if (starFillDrawable == null) {
            starFillDrawable = getResources().getDrawable(R.drawable.rating_star_fill);
        }

        // The stars are created once, so the child count stays starNum for the life of the view.
        for (int i = 0; i < starNum; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams((int) starImageSize, (int) starImageSize);
            // The gap goes only before stars after the first, so n stars take n*size + (n-1)*gap:
            // five 16 dp stars with 4 dp gaps are 96 dp wide.
            if (i > 0) {
                params.leftMargin = (int) starPadding;
            }
            star.setLayoutParams(params);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setImageDrawable(starEmptyDrawable);
            // Each star gets its own listener instance, each holding this view.
            star.setOnClickListener(new RatingBarClickListener(this));
            addView(star);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Sets the rating without drawing it; setStar draws.
     */
    public void setStarCount(int count) {
        // Unlike setStar, the count is not clamped here, and the stars keep their old look until
        // setStar runs.
        this.starCount = count;
    }

    /**
     * Fills the first count stars; with animate, the last filled star pops in.
     */
    public void setStar(int count, boolean animate) {
        // Clamped to 0 to the child count: setStar(7) on five stars fills all five, and
        // setStar(-1) empties them.
        count = Math.max(0, Math.min(count, getChildCount()));
        starCount = count;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < count ? starFillDrawable : starEmptyDrawable);
        }
        if (animate && count > 0) {
            ScaleAnimation scale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(200);
            // Only the last filled star pops, growing from half size about its centre over 200 ms.
            getChildAt(count - 1).startAnimation(scale);
        }
    }

    /**
     * Takes effect from the next setStar.
     */
    public void setStarFillDrawable(Drawable drawable) {
        this.starFillDrawable = drawable;
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.onRatingListener = listener;
    }

    public interface OnRatingListener {
        void onRating(double rating);
    }
}
