/*
 * Draws the scanning overlay over a camera preview: a darkened mask outside the camera's framing
 * rectangle, a thin border, corner brackets set outside the frame, a label below it, a moving
 * laser band, and dots for candidate points the decoder reports. onDraw fetches the framing
 * rectangle from CameraManager on every draw and posts its own redraw every 10 ms over that
 * rectangle, so the laser moves one step per frame. addPossibleResultPoint collects points and the
 * next onDraw drains them, keeping one frame's worth as trailing dots. When a result bitmap is
 * set, the mask changes colour and the bitmap replaces the overlay.
 */
package com.calverex.goodsmodule.view.zxing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.calverex.goodsmodule.R;
import com.calverex.goodsmodule.view.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {
    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128,
            64};
    private final Paint paint;
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int frameColor;
    private final int labelTextColor;
    private final int laserColor;
    private final String labelText;
    private final float labelTextSize;
    private final int cornerColor;
    private final int resultPointColor;
    /**
     * Points reported since the last frame. onDraw swaps in a new empty set whenever this one
     * holds any, so each point is drawn large on exactly one frame.
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * Points drawn large on the previous frame, which the next frame draws again as small dots. It
     * is null when the previous frame had no points.
     */
    private Collection<ResultPoint> lastResultPoints;

    private int pendingIndex = 0;
    /**
     * These are static, so every instance shares one laser position and it survives re-creation of
     * the view. A value of 0 means not yet set, and onDraw then loads it from the framing
     * rectangle.
     */
    public static int scanLineY = 0;
    public static int scanBottom = 0;

    /**
     * Reads the colours, label text and text size from the ViewfinderView styleable, each with a
     * fallback default. It also creates the single Paint that every draw reuses.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        laserColor = a.getColor(R.styleable.ViewfinderView_laser_color, 0x00ff00);
        cornerColor = a.getColor(R.styleable.ViewfinderView_corner_color, 0x00ff00);
        frameColor = a.getColor(R.styleable.ViewfinderView_frame_color, 0xffffff);
        resultPointColor = a.getColor(R.styleable.ViewfinderView_result_point_color, 0xc0ffff00);
        maskColor = a.getColor(R.styleable.ViewfinderView_mask_color, 0x60000000);
        resultColor = a.getColor(R.styleable.ViewfinderView_result_color, 0xb0000000);
        labelTextColor = a.getColor(R.styleable.ViewfinderView_label_text_color, 0x90ffffff);
        labelText = a.getString(R.styleable.ViewfinderView_label_text);
        labelTextSize = a.getDimensionPixelSize(R.styleable.ViewfinderView_label_text_size, 12);

        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint();
        paint.setAntiAlias(true);
        pendingIndex = 0;
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A null framing rectangle makes onDraw draw nothing and skip the re-post, so the
        // animation only starts once the camera supplies a rectangle.
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        // If either value is 0, both are taken from the frame. For example, a frame with top 300
        // and bottom 800 starts the laser at y 300 and resets it once it passes 800.
        if (scanLineY == 0 || scanBottom == 0) {
            scanLineY = frame.top;
            scanBottom = frame.bottom;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // The four strips cover everything except the frame. The left and right strips run to
        // frame.bottom + 1, and the right strip starts at frame.right + 1, so the frame's edge
        // rows and columns stay unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            //框边宽度
            int width2 = 2;
            // The top and left border lines are 2 px thick. The right and bottom lines run from
            // right - 1 and bottom - 1 to one pixel past the edge.
            paint.setColor(frameColor);
            //上框...
            canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + width2, paint);
            //左框...
            canvas.drawRect(frame.left, frame.top + width2, frame.left + width2, frame.bottom - 1, paint);
            //右框...
            canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
            //底框...
            canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);

            //四个角
            int offset = 15;
            // Each bracket is 45 px long and 5 px thick, moved 15 px outward from its corner. For
            // example, the top-left vertical bar spans x from left - 15 to left - 10 and y from
            // top - 15 to top + 30.
            paint.setColor(cornerColor);
            canvas.drawRect(frame.left - offset, frame.top - offset, frame.left + 5 - offset, frame.top + 45 - offset, paint);
            canvas.drawRect(frame.left - offset, frame.top - offset, frame.left + 45 - offset, frame.top + 5 - offset, paint);
            canvas.drawRect(frame.right - 5 + offset, frame.top - offset, frame.right + offset, frame.top + 45 - offset, paint);
            canvas.drawRect(frame.right - 45 + offset, frame.top - offset, frame.right + offset, frame.top + 5 - offset, paint);
            canvas.drawRect(frame.left - offset, frame.bottom - 5 + offset, frame.left + 45 - offset, frame.bottom + offset, paint);
            canvas.drawRect(frame.left - offset, frame.bottom - 45 + offset, frame.left + 5 - offset, frame.bottom + offset, paint);
            canvas.drawRect(frame.right - 5 + offset, frame.bottom - 45 + offset, frame.right + offset, frame.bottom + offset, paint);
            canvas.drawRect(frame.right - 45 + offset, frame.bottom - 5 + offset, frame.right + offset, (frame.bottom + offset), paint);

            paint.setColor(labelTextColor);
            paint.setTextSize(labelTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // The label is centred horizontally on the frame, with its baseline 90 px below the
            // frame bottom.
            canvas.drawText(labelText, frame.left + frame.width() / 2, frame.bottom + 90, paint);

            /**
             * 扫描线条
             */
            paint.setColor(laserColor);
            // Four shaders are built here, but only the radial one is set on the paint. It fades
            // from the laser colour at the frame's horizontal centre to the low-alpha variant 360
            // px out.
            Shader mShader0 = new LinearGradient(frame.left, scanLineY, frame.left, scanLineY + 3, withLowAlpha(laserColor), laserColor, Shader.TileMode.MIRROR);
            Shader mShader1 = new RadialGradient(frame.left + frame.width() / 2, scanLineY + 1, 360, laserColor, withLowAlpha(laserColor), Shader.TileMode.MIRROR);
            Shader mShader2 = new SweepGradient(frame.left + frame.width() / 2, scanLineY + 3, withLowAlpha(laserColor), laserColor);
            Shader mShader3 = new ComposeShader(mShader1, mShader0, PorterDuff.Mode.ADD);
            paint.setShader(mShader1);

            // Each frame draws an oval 3 px tall (offset / 5), inset 6 px from both sides (offset
            // * 2 / 5), then moves it down 5 px (offset / 3). Once it passes scanBottom, that
            // frame draws no band and the line jumps back to frame.top.
            if (scanLineY <= scanBottom) {
                canvas.drawOval(new RectF(frame.left + offset * 2 / 5, scanLineY, frame.right - offset * 2 / 5, scanLineY + offset * 1 / 5), paint);
                scanLineY += offset * 1 / 3;
            } else {
                scanLineY = frame.top;
            }
            // Clearing the shader keeps the gradient off the result-point circles drawn next.
            paint.setShader(null);

            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastResultPoints;
            if (currentPossible.isEmpty()) {
                lastResultPoints = null;
            } else {
                // A fresh set is swapped in instead of clearing the old one, so the points just
                // drawn can become lastResultPoints while new reports collect separately.
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastResultPoints = currentPossible;
                paint.setAlpha(255);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    // Point coordinates are treated as relative to the frame's top-left corner, so
                    // the frame offset is added before drawing.
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), 6.0f, paint);
                }
            }
            // currentLast was captured before this frame's swap, so these small dots mark the
            // points drawn large on the previous frame.
            if (currentLast != null) {
                paint.setAlpha(255 / 2);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), 3.0f, paint);
                }
            }
            // Request another update at the animation interval, repainting only the framing rect,
            // not the entire viewfinder mask.
            postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * Replaces the top byte of an ARGB colour with 0x20. For example, 0xff00ff00 gives hex
     * "ff00ff00"; the code keeps "00ff00" and parses "2000ff00" as 0x2000ff00. This expects
     * toHexString to return eight digits, which requires an alpha of at least 0x10.
     */
    private static int withLowAlpha(int color) {
        String _color = "20" + Integer.toHexString(color).substring(2);
        return Integer.valueOf(_color, 16);
    }

    /**
     * Dropping the bitmap makes the next onDraw show the live scanning overlay with the normal
     * mask colour again. invalidate schedules that redraw.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * The decoder's point callback calls this. Points only accumulate here, and the next onDraw
     * consumes them.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }
}
