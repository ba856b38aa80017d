/*
 * Drives a WaveView through property animators on its waveShiftRatio, amplitudeRatio and
 * waterLevelRatio properties. The constructor at once starts two endless animators, a scrolling
 * shift and a swelling amplitude. Each setWaterLevel call then animates the level from the
 * previously requested value to the new one and turns the wave display on. previousLevel and
 * currentLevel carry the level between calls, so successive calls continue from where the last one
 * ended.
 */
package com.calverex.common.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波控制工具类
 */
public final class WaveController {
    /**
     * 控制波纹view
     */
    private WaveView waveView;
    /**
     * 上次显示的水位
     */
    private float previousLevel = 0f;
    /**
     * 当前水位
     */
    private float currentLevel;
    /**
     * new the waveView need pass waveview
     * instance
     *
     * @param waveview pass
     *                 instance
     *                 for the method
     */
    public WaveController(WaveView waveview) {
        waveView = waveview;
        // Animating the shift from 0 to 1 in a loop with a linear interpolator makes the wave
        // scroll at constant speed, one full pass every 2000 ms.
        ObjectAnimator waveShiftObjectAnimator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        waveShiftObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftObjectAnimator.setDuration(2000);
        waveShiftObjectAnimator.setInterpolator(new LinearInterpolator());
        waveShiftObjectAnimator.start();

        // REVERSE mode makes the amplitude rise to 0.05 and fall back, so the wave swells and
        // calms over a 10 second round trip.
        ObjectAnimator amplitudeRatioObjectAnimator = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeRatioObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeRatioObjectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeRatioObjectAnimator.setDuration(5000);
        amplitudeRatioObjectAnimator.setInterpolator(new LinearInterpolator());
        amplitudeRatioObjectAnimator.start();
    }
    /**
     * animatorSet for animators
     */
    private AnimatorSet animatorSet;
    /**
     * @param level 百分比水位 (0-100)
     *              <p/>
     *              设置水位
     */
    public final void setWaterLevel(float level) {
        previousLevel = currentLevel;
        // The percentage becomes a 0 to 1 ratio: level 40 gives 0.4, and if the prior call gave
        // 0.25 the animator runs from 0.25 to 0.4 over 100 ms.
        currentLevel = level / 100.0f;
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator waterLevelAnimator = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", previousLevel, currentLevel);
        waterLevelAnimator.setDuration(100);
        waterLevelAnimator.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnimator);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        waveView.setShowWave(true);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
}
