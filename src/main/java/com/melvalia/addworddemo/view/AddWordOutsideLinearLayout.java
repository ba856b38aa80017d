/*
 * Holds one image view sized exactly to a bitmap. setImage measures and lays the layout out by
 * hand, so it gets a real size without ever being attached to a window.
 */
package com.melvalia.addworddemo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The content of one frame: the picture at its own pixel size. It is never put on screen; the
 * frame captures it into a bitmap and draws that through its matrix.
 */
public class AddWordOutsideLinearLayout extends LinearLayout {
    private ImageView imageView;

    public AddWordOutsideLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public AddWordOutsideLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Wrap-content is only a starting value here; setImage replaces these params with the
        // bitmap's exact size.
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the picture and lays the layout out at the picture's size.
     */
    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        imageView.setLayoutParams(new LayoutParams(width, height));
        // Nothing else lays this view out, so this call is what sizes it. A 300×200 bitmap gives a
        // 300×200 layout placed at 0,0.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
    }

    public void clearImage() {
        imageView.setImageDrawable(null);
    }
}
