/*
 * Converts dp and sp to pixels with the context's display metrics, and pads time values to two
 * digits for display.
 */
package com.calverex.common.widget.countdownview;

import android.content.Context;

final class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Rounds half up: 10dp at density 2.75 gives 27.5 + 0.5, truncated to 28; zero or negative
        // dp gives 0.
        return (dp <= 0.0f) ? 0 : ((int)(dp * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    public static float spToPx(Context context, float sp) {
        return (sp <= 0.0f) ? 0.0f : (context.getResources().getDisplayMetrics().scaledDensity * sp);
    }

    public static String padTwoDigits(int number) {
        return (number < 10) ? "0" + number : String.valueOf(number);
    }

    public static String formatTimeUnit(int value) {
        // Over 99 the last digit is dropped: 123 gives "12", 7 gives "07", 42 stays "42".
        return (value > 99) ? String.valueOf(value / 10) : ((value <= 9) ? "0" + value : String.valueOf(value));
    }
}
