/*
 * Stand-in for the preview screen of BigImageViewPager (cc.shinichi.library.view
 * .ImagePreviewActivity), which no registry serves. Shows the images set on ImagePreview in a
 * full-screen, black pager of zoomable PhotoViews (loaded with Picasso), opened at the chosen
 * position, with an "n/total" indicator, a save-to-gallery button, tap-to-close and
 * fling-down-to-close as ImagePreview's settings say. Needs a manifest entry.
 */
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.ImagePreview;

public class ImagePreviewActivity extends Activity {

    private static Picasso picasso;

    private final List<String> images = new ArrayList<>();
    private ViewPager pager;
    private TextView indicator;
    private GestureDetector flingDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImagePreview preview = ImagePreview.getInstance();
        images.addAll(preview.getImageList());
        if (images.isEmpty()) {
            finish();
            return;
        }
        float density = getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        pager = new ViewPager(this);
        pager.setAdapter(new ImagesAdapter(preview));
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indicatorParams.topMargin = (int) (24 * density);
        root.addView(indicator, indicatorParams);
        indicator.setVisibility(preview.isShowIndicator() ? View.VISIBLE : View.GONE);

        if (preview.isShowDownButton()) {
            TextView save = new TextView(this);
            save.setText("保存");
            save.setTextColor(Color.WHITE);
            save.setTextSize(15);
            int padding = (int) (12 * density);
            save.setPadding(padding, padding, padding, padding);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveCurrent();
                }
            });
            root.addView(save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        pager.setCurrentItem(preview.getIndex(), false);
        showIndicator(pager.getCurrentItem());

        if (preview.isEnableDragClose()) {
            flingDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (e1 == null || e2 == null) {
                        return false;
                    }
                    float dy = e2.getY() - e1.getY();
                    float dx = e2.getX() - e1.getX();
                    PhotoView current = currentPhoto();
                    boolean zoomed = current != null && current.getScale() > 1.01f;
                    // In this stub, closing needs a finished downward fling longer than a sixth of
                    // the pager's height on an unzoomed image, and the image does not follow the
                    // finger. In the library the dragged image moves with the finger.
                    if (!zoomed && dy > pager.getHeight() / 6f && Math.abs(dy) > 2 * Math.abs(dx)) {
                        finish();
                        return true;
                    }
                    return false;
                }
            });
        }
        setContentView(root);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (flingDetector != null) {
            flingDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    private void showIndicator(int position) {
        indicator.setText((position + 1) + "/" + images.size());
    }

    private PhotoView currentPhoto() {
        return pager == null ? null : (PhotoView) pager.findViewWithTag(pager.getCurrentItem());
    }

    private void saveCurrent() {
        PhotoView photo = currentPhoto();
        Drawable drawable = photo == null ? null : photo.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            Toast.makeText(this, "图片尚未加载", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                "preview_" + System.currentTimeMillis(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, uri != null ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
    }

    private Picasso picasso() {
        if (picasso == null) {
            try {
                picasso = Picasso.get();
            } catch (RuntimeException e) {
                // Picasso.get() needs its own content provider; without it, build one here.
                picasso = new Picasso.Builder(getApplicationContext()).build();
            }
        }
        return picasso;
    }

    private final class ImagesAdapter extends PagerAdapter {

        private final ImagePreview preview;

        ImagesAdapter(ImagePreview preview) {
            this.preview = preview;
        }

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
            PhotoView photo = new PhotoView(container.getContext());
            photo.setTag(position);
            if (preview.isEnableClickClose()) {
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            container.addView(photo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
            RequestCreator request = picasso().load(images.get(position));
            if (preview.getErrorPlaceHolder() != 0) {
                request.error(preview.getErrorPlaceHolder());
            }
            request.into(photo);
            return photo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
