/*
 * Stand-in for WaveView (com.gelitenight.waveview.library.WaveView), which no registry serves.
 * A View that draws water up to a level with a sine wave on top: waterLevelRatio is the water
 * height as a share of the view (0..1), amplitudeRatio the wave height as a share of the view,
 * waveShiftRatio the wave's phase (0..1, animated to make it flow). Nothing shows until
 * setShowWave(true). The setters are the properties the app animates with ObjectAnimator.
 */
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {

    /**
     * Fixed blue tints; the library's defaults are translucent white, and setWaveColor can change
     * them.
     */
    private static final int FRONT_WAVE_COLOR = 0x663B8FE0;
    private static final int BEHIND_WAVE_COLOR = 0x333B8FE0;

    private float amplitudeRatio = 0.05f;
    private float waterLevelRatio = 0.5f;
    private float waveShiftRatio = 0f;
    private boolean showWave;

    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        frontPaint.setStyle(Paint.Style.FILL);
        frontPaint.setColor(FRONT_WAVE_COLOR);
        behindPaint.setStyle(Paint.Style.FILL);
        behindPaint.setColor(BEHIND_WAVE_COLOR);
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showWave || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A second, paler wave a quarter phase behind gives the water some depth.
        drawWave(canvas, behindPaint, waveShiftRatio + 0.25f);
        drawWave(canvas, frontPaint, waveShiftRatio);
    }

    /**
     * Fills the whole rectangle below the wave; the library clips the water to a circle by default
     * and can add a border.
     */
    private void drawWave(Canvas canvas, Paint paint, float shift) {
        int width = getWidth();
        int height = getHeight();
        float baseline = height * (1f - waterLevelRatio);
        float amplitude = height * amplitudeRatio;
        path.reset();
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 2) {
            double angle = 2 * Math.PI * ((double) x / width + shift);
            path.lineTo(x, (float) (baseline + amplitude * Math.sin(angle)));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
