/*
 * Ease-out curve 1 + (input - 1)^5: an input of 0 gives 0, 0.5 gives 0.96875, and 1 gives 1.
 */
package com.calverex.common.widget;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {

    @Override
    public final float getInterpolation(float input) {
        float f = input - 1.0F;
        return 1.0F + f * (f * f * f * f);
    }

}
