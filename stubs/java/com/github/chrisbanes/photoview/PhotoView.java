/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView), which no registry serves.
 * An ImageView that fits its picture in the centre and lets the user zoom it with two fingers
 * (1x to 3x), double-tap to zoom in or back, and drag it while zoomed. A single tap is a click.
 * Only the members this app uses are here.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MIN_SCALE = 1f;
    /**
     * Middle zoom is 2 here; the library's default medium scale is 1.75 and can be set.
     */
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    /** Fits the picture into the view; set up on every new picture or size. */
    private Matrix baseMatrix;
    /** The user's zoom and drag on top of the fit. */
    private Matrix userMatrix;
    private Matrix drawMatrix;
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseMatrix = new Matrix();
        userMatrix = new Matrix();
        drawMatrix = new Matrix();
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Dragging stops when the finger lifts; the library also flings the zoomed picture on
            // with momentum.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > MIN_SCALE && !scaleDetector.isInProgress()) {
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between 1x and 2x; the library's double tap steps through medium, then
                // maximum, then back to minimum scale.
                if (getScale() < MID_SCALE) {
                    float factor = MID_SCALE / getScale();
                    userMatrix.postScale(factor, factor, e.getX(), e.getY());
                } else {
                    userMatrix.reset();
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        updateBaseMatrix();
    }

    /** The user's zoom: 1 when the picture just fits. */
    public float getScale() {
        if (userMatrix == null) {
            return MIN_SCALE;
        }
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zoomed, or while two fingers are down, a pager around the view must not take the
        // gesture away.
        ViewParent parent = getParent();
        // Keeps the parent from intercepting for as long as the picture is zoomed; the library
        // lets a pager take over again once a drag reaches the picture's edge.
        if (parent != null && (getScale() > MIN_SCALE || event.getPointerCount() > 1)) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    private void updateBaseMatrix() {
        // setImageDrawable runs inside ImageView's constructor, before the matrices exist.
        if (baseMatrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        userMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
            && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the zoomed picture covering the view (or centred where it is smaller), then shows it. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = edgeShift(rect.left, rect.right, viewWidth);
            float dy = edgeShift(rect.top, rect.bottom, viewHeight);
            if (dx != 0 || dy != 0) {
                userMatrix.postTranslate(dx, dy);
                drawMatrix.postTranslate(dx, dy);
            }
        }
        setImageMatrix(drawMatrix);
    }

    private static float edgeShift(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
