/*
 * Builds its picture once, at construction: the bitmap goes into an AddWordOutsideLinearLayout,
 * whose measured size is kept as the image size, and LayoutCapture renders that layout into the
 * frame's own content bitmap. After that only the matrix, the four corner points and the select
 * flag change, all set from outside. setSelect and setMatrix invalidate, but writing to the corner
 * fields does not, so the corners must be updated before setMatrix or setSelect triggers a redraw.
 * After recycle the frame draws nothing and cannot show its picture again.
 */
package com.melvalia.addworddemo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

import com.melvalia.addworddemo.util.LayoutCapture;

/**
 * One picture (product image or QR code) placed on the DrawView. The frame fills its parent and
 * draws the picture through its matrix. The matrix and the four corner points are in screen
 * coordinates, the ones the DrawView's touch handling works in, so drawing is shifted by the
 * frame's own position on screen. A selected frame also shows its outline, the delete handle at
 * the top-left corner and the zoom/rotate handle at the bottom-right corner.
 */
public class AddWordFrame extends View {
    /**
     * Corners of the transformed picture in screen coordinates; the DrawView keeps them up to date.
     */
    public final PointF topLeft = new PointF();
    public final PointF topRight = new PointF();
    public final PointF bottomLeft = new PointF();
    public final PointF bottomRight = new PointF();

    /**
     * Kept so callers can reach it through getLayout and so recycle can clear its image.
     */
    private final AddWordOutsideLinearLayout layout;
    /**
     * The layout drawn into a bitmap of the frame's own, so the caller's bitmap is never recycled
     * here.
     */
    private Bitmap contentBitmap;
    /**
     * The picture's untransformed size in pixels, taken from the layout's measurement after
     * setImage.
     */
    private final int mImageWidth;
    private final int mImageHeight;
    /**
     * Starts as identity, so a new frame draws the picture at the screen's top-left until a matrix
     * is set.
     */
    private Matrix matrix = new Matrix();
    /**
     * Changes only through setSelect, which also redraws.
     */
    private boolean select;
    private String skuId;
    /**
     * Stored for callers; drawing does not depend on it, nor on skuId.
     */
    private boolean isQrcode;

    /**
     * FILTER_BITMAP_FLAG smooths the picture when the matrix scales or rotates it.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outline = new Path();
    /**
     * Reused on every draw, so onDraw allocates no array.
     */
    private final int[] location = new int[2];
    /**
     * 12dp in pixels; at density 3 it is 36px, so each handle is 72px across.
     */
    private final float handleRadius;

    public AddWordFrame(Context context, Bitmap bitmap) {
        super(context);
        layout = new AddWordOutsideLinearLayout(context);
        layout.setImage(bitmap);
        mImageWidth = layout.getMeasuredWidth();
        mImageHeight = layout.getMeasuredHeight();
        // The captured bitmap is new and belongs to this frame; only recycle frees it.
        contentBitmap = LayoutCapture.capture(layout);

        float density = context.getResources().getDisplayMetrics().density;
        // At density 2 the handle radius is 24px, the outline 3px wide and the handle marks 4px
        // wide.
        handleRadius = 12 * density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(1.5f * density);
        outlinePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
        // A single fill color shared by both handles.
        handlePaint.setColor(0xFFFF5A1E);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setColor(Color.WHITE);
    }

    public AddWordOutsideLinearLayout getLayout() {
        return layout;
    }

    public int getmImageWidth() {
        return mImageWidth;
    }

    public int getmImageHeight() {
        return mImageHeight;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        // Redraws so the outline and handles appear or vanish at once.
        invalidate();
    }

    /**
     * Keeps the given matrix itself, not a copy: the DrawView edits it in place during a gesture
     * and hands it back here to redraw.
     */
    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
        invalidate();
    }

    /**
     * The picture's matrix, the one last given to setMatrix.
     */
    @Override
    public Matrix getMatrix() {
        // Overrides View.getMatrix, which normally returns the view's own transform; callers get
        // the picture matrix instead.
        return matrix;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public boolean getIsQrcode() {
        return isQrcode;
    }

    public void setIsQrcode(boolean isQrcode) {
        this.isQrcode = isQrcode;
    }

    /**
     * Frees the frame's bitmap; called when the frame is removed from the canvas.
     */
    public void recycle() {
        // The null and isRecycled checks let recycle run more than once without recycling the
        // bitmap twice.
        layout.clearImage();
        if (contentBitmap != null && !contentBitmap.isRecycled()) {
            contentBitmap.recycle();
        }
        // From now on onDraw returns early.
        contentBitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A recycled frame draws nothing, so one still attached while being removed never touches
        // a freed bitmap.
        if (contentBitmap == null || contentBitmap.isRecycled()) {
            return;
        }
        // The frame's own screen offset; at (0, 150), translating by (0, -150) puts a corner at
        // screen y 400 at view y 250.
        getLocationOnScreen(location);
        // save and restore keep the translation to this draw, so drawing after it on the canvas is
        // not shifted.
        canvas.save();
        canvas.translate(-location[0], -location[1]);
        canvas.drawBitmap(contentBitmap, matrix, bitmapPaint);
        if (select) {
            // Rebuilt every draw from the corners in the order top-left, top-right, bottom-right,
            // bottom-left, so the outline follows any rotation.
            outline.reset();
            outline.moveTo(topLeft.x, topLeft.y);
            outline.lineTo(topRight.x, topRight.y);
            outline.lineTo(bottomRight.x, bottomRight.y);
            outline.lineTo(bottomLeft.x, bottomLeft.y);
            outline.close();
            canvas.drawPath(outline, outlinePaint);
            // Drawn after the outline so both handles sit on top of it.
            drawDeleteHandle(canvas, topLeft.x, topLeft.y);
            drawTransformHandle(canvas, bottomRight.x, bottomRight.y);
        }
        canvas.restore();
    }

    /**
     * A round handle with a cross.
     */
    private void drawDeleteHandle(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, handleRadius, handlePaint);
        // The cross arms reach 0.4 of the radius from the centre; with a 36px radius, d is 14.4px.
        float d = handleRadius * 0.4f;
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, markPaint);
        canvas.drawLine(cx - d, cy + d, cx + d, cy - d, markPaint);
    }

    /**
     * A round handle with a diagonal two-way arrow.
     */
    private void drawTransformHandle(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, handleRadius, handlePaint);
        // The shaft runs from (-d, -d) to (+d, +d) around the centre, and each end gets two
        // strokes of length h along the axes, forming a right-angle arrowhead; with a 36px radius,
        // d is 16.2px and h is 10.8px.
        float d = handleRadius * 0.45f;
        float h = handleRadius * 0.3f;
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, markPaint);
        canvas.drawLine(cx - d, cy - d, cx - d + h, cy - d, markPaint);
        canvas.drawLine(cx - d, cy - d, cx - d, cy - d + h, markPaint);
        canvas.drawLine(cx + d, cy + d, cx + d - h, cy + d, markPaint);
        canvas.drawLine(cx + d, cy + d, cx + d, cy + d - h, markPaint);
    }
}
