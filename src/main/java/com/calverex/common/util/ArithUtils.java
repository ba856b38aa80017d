/*
 * Decimal helpers for two-place amounts. Each operation converts its inputs to BigDecimal,
 * computes exactly, then cuts the result to two decimals with ROUND_DOWN (toward zero) and returns
 * a double. Double inputs pass through Double.toString first, so their shortest decimal text is
 * used. String inputs are parsed as written, and an unparsable string makes BigDecimal throw
 * NumberFormatException.
 */
package com.calverex.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public final class ArithUtils {

    public static double add3(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Truncates rather than rounds: add3(1.005, 2.001) computes 3.006, cuts it to 3.00 and
        // returns 3.0.
        return b1.add(b2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double add(double v1, double v2) {
        return add3(v1, v2);
    }

    public static double addStrings(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }


    public static double addStringValues(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double subtractStrings(String v1, String v2) {

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return b1.subtract(b2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // ROUND_DOWN moves toward zero, so negatives are cut as well: subtract2(1.0, 1.256)
        // computes -0.256 and returns -0.25.
        return b1.subtract(b2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double subtract(double v1, double v2) {
        return subtract2(v1, v2);
    }

    public static double subtractStringValues(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double multiplyStrings(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double multiplyDoubles(String v1, String v2) {
        // Unlike multiplyStrings, each value is parsed to a double and wrapped with new
        // BigDecimal(double), which carries that double's exact binary value rather than the
        // decimal text.
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        return b1.multiply(b2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double roundTwoDecimals(String n) {
        BigDecimal nBigDecimal = new BigDecimal(n);
        return nBigDecimal.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static String toMoneyString(double d) {
        BigDecimal m = new BigDecimal(Double.toString(d));
        // Truncates before formatting, so toMoneyString(3.459) gives "3.45" and toMoneyString(2)
        // gives "2.00".
        String in = formatTwoDecimals(m.setScale(2, BigDecimal.ROUND_DOWN).doubleValue());
        return in;
    }

    public static String formatTwoDecimals(double d) {
        // The 0.00 pattern prints two decimals and at least one integer digit, using the default
        // locale's symbols.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(d);
    }

}
