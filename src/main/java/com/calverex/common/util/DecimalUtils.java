/*
 * Does decimal arithmetic on numeric strings with BigDecimal, truncating results toward zero to
 * two places; non-numeric input throws NumberFormatException.
 */
package com.calverex.common.util;

import java.math.BigDecimal;

public final class DecimalUtils {

    public static String add2(String m, String n) {
        BigDecimal bigDecimal = new BigDecimal(m);
        BigDecimal bigDecimal2 = new BigDecimal(n);

        // ROUND_DOWN truncates: "1.005" + "0.001" = 1.006 gives "1.00", and -1.239 gives "-1.23".
        return bigDecimal.add(bigDecimal2).setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    public static String multiply2(String m, String n) {
        BigDecimal bigDecimal = new BigDecimal(m);
        BigDecimal bigDecimal2 = new BigDecimal(n);

        return bigDecimal.multiply(bigDecimal2).setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    public static String divide2(String m, String n) {
        BigDecimal bigDecimal = new BigDecimal(m);
        BigDecimal bigDecimal2 = new BigDecimal(n);

        // "10" / "3" gives "3.33"; a zero divisor throws ArithmeticException.
        return bigDecimal.divide(bigDecimal2, 2, BigDecimal.ROUND_DOWN).toString();
    }

    public static boolean isGreaterThan(String first, String second){
        BigDecimal bigDecimal = new BigDecimal(first);
        BigDecimal bigDecimal2 = new BigDecimal(second);

        // compareTo ignores scale, so comparing "1.0" with "1.00" returns false.
        return bigDecimal.compareTo(bigDecimal2) > 0;
    }
}
