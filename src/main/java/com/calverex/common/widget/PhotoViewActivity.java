/*
 * Full-screen image viewer started through start with a list of image paths, an opening index and
 * an optional FullImageInfo for the tapped thumbnail. onCreate reads those extras and sets up the
 * pager. The adapter builds one PhotoView per page, loads it through ImageLoader and registers a
 * PhotoPreDrawListener carrying the page index and imageInfo. The package-private fields and final
 * methods can be reached from those helper classes in the same package. Closing always goes
 * through onClick: a fade, then PhotoFinishRunnable after the same 200 ms.
 */
package com.calverex.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.common.R;
import com.calverex.common.bean.FullImageInfo;
import com.calverex.common.util.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 全屏看图: pages through the pictures on a black background with a "2/5" indicator. The opening
 * picture grows in while the background fades in; a tap on a picture fades out and closes.
 */
public class PhotoViewActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_IMAGE_INFO = "image_info";

    private View rootView;
    private ViewPager viewPager;
    private TextView indicatorView;
    private ArrayList<String> images;
    /**
     * Where the opening picture came from; null opens it from the middle of the screen.
     */
    private FullImageInfo imageInfo;
    /**
     * Set to initialPosition in onCreate.
     */
    int currentPosition;
    int initialPosition;

    /**
     * @param info where the tapped picture sits on screen, or null to open from the middle
     */
    public static void start(Context context, ArrayList<String> images, int position, FullImageInfo info) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        // Read back in onCreate with getSerializableExtra; a null info arrives as null.
        intent.putExtra(EXTRA_IMAGE_INFO, info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        rootView = findViewById(R.id.photo_root);
        viewPager = (ViewPager) findViewById(R.id.photo_pager);
        indicatorView = (TextView) findViewById(R.id.tv_photo_indicator);

        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        // A missing list becomes empty, so the adapter and indicator can call images.size()
        // without null checks; the pager then has no pages.
        if (images == null) {
            images = new ArrayList<>();
        }
        initialPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        imageInfo = (FullImageInfo) getIntent().getSerializableExtra(EXTRA_IMAGE_INFO);
        currentPosition = initialPosition;

        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        // false jumps straight to the opening page with no scroll animation.
        viewPager.setCurrentItem(initialPosition, false);
        updateIndicator(initialPosition);
    }

    final void updateIndicator(int position) {
        // The numbering starts at one, so position 0 of 3 images reads "1/3"; the indicator is
        // hidden for one image or none.
        indicatorView.setText((position + 1) + "/" + images.size());
        indicatorView.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Moves and grows the picture from where it sat on the previous screen to full screen; without
     * that place (or before layout) it grows from 60% in the middle while fading in.
     */
    final void startEnterAnimation(FullImageInfo info, PhotoView photoView) {
        // The start scale is the source size divided by the view size, so this path needs both a
        // source rect and a laid-out view; a zero view size would make that ratio meaningless.
        if (info != null && info.getWidth() > 0 && photoView.getWidth() > 0 && photoView.getHeight() > 0) {
            int[] location = new int[2];
            photoView.getLocationOnScreen(location);
            // The top-left pivot lets scale and translation together put the view's corner on the
            // thumbnail's corner. Example: a 200x150 thumbnail at (40, 300) shown in a 1080x1920
            // view at (0, 0) starts at scale 0.185 by 0.078 and offset (40, 300). All four
            // animators then run to identity over 300 ms.
            photoView.setPivotX(0);
            photoView.setPivotY(0);
            ObjectAnimator.ofFloat(photoView, "scaleX", (float) info.getWidth() / photoView.getWidth(), 1f).setDuration(300).start();
            ObjectAnimator.ofFloat(photoView, "scaleY", (float) info.getHeight() / photoView.getHeight(), 1f).setDuration(300).start();
            ObjectAnimator.ofFloat(photoView, "translationX", info.getLocationX() - location[0], 0f).setDuration(300).start();
            ObjectAnimator.ofFloat(photoView, "translationY", info.getLocationY() - location[1], 0f).setDuration(300).start();
        } else {
            // A centre pivot keeps the growth from 0.6 to 1 centred on the screen.
            photoView.setPivotX(photoView.getWidth() / 2f);
            photoView.setPivotY(photoView.getHeight() / 2f);
            ObjectAnimator.ofFloat(photoView, "scaleX", 0.6f, 1f).setDuration(300).start();
            ObjectAnimator.ofFloat(photoView, "scaleY", 0.6f, 1f).setDuration(300).start();
            ObjectAnimator.ofFloat(photoView, "alpha", 0f, 1f).setDuration(300).start();
        }
    }

    final void startBackgroundAnimation() {
        // The colour is set before the fade so the root fades in as solid black; view alpha
        // applies to the children too, so the pages fade with it.
        rootView.setBackgroundColor(Color.BLACK);
        ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f).setDuration(300).start();
    }

    /**
     * Fades the screen out, then closes without the system transition.
     */
    @Override
    public void onClick(View v) {
        // The 200 ms delay matches the fade, so the activity closes once the screen is fully
        // transparent.
        ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f).setDuration(200).start();
        rootView.postDelayed(new PhotoFinishRunnable(this), 200);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same fade-out as a tap instead of closing at once.
        onClick(rootView);
    }

    /**
     * A new page view is built in instantiateItem and removed in destroyItem, so the pager holds
     * only the pages it keeps around; the view is its own key, which isViewFromObject compares by
     * identity.
     */
    final class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Each page sends its taps to the activity's onClick, so tapping any picture closes
            // the viewer.
            photoView.setOnClickListener(PhotoViewActivity.this);
            ImageLoader.loadImageNoFit(images.get(position), photoView);
            // Registered on every page with its index and imageInfo; pre-draw listeners run after
            // layout, when the view's size and screen position are known.
            photoView.getViewTreeObserver().addOnPreDrawListener(
                    new PhotoPreDrawListener(PhotoViewActivity.this, photoView, position, imageInfo));
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
