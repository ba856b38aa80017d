/*
 * Limits a text field to a non-negative decimal with at most two digits after the point and a
 * value no greater than 2147483647. Returning "" drops the inserted text, returning the replaced
 * span keeps the old text, and returning the insertion accepts it.
 */
package com.calverex.common.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DecimalInputFilter implements InputFilter {

    Pattern pattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public final CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // destStr holds the inserted text and sourceStr the current field text.
        String destStr = source.toString();
        String sourceStr = dest.toString();
        if (!TextUtils.isEmpty(destStr)) {
            Matcher matcher = pattern.matcher(source);
            // 已经输入小数点的情况下，只能输入数字
            if (sourceStr.contains(".")) {
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (".".equals(source.toString())) {
                        return "";
                    }

                    // Rejects a digit past the second decimal place: with "12.34" and the cursor
                    // at 5, 5 - 2 = 3 > 2.
                    if (dend - sourceStr.indexOf(".") > 2) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            } else {
                if (!matcher.matches()) {
                    return "";
                } else {
                    // Blocks a leading point on an empty field and any digit after a lone "0", so
                    // "07" cannot form.
                    if (".".equals(source.toString()) && TextUtils.isEmpty(sourceStr)) {
                        return "";
                    } else if (!".".equals(source.toString()) && "0".equals(sourceStr)) {
                        return "";
                    }
                }
            }



        } else {
            return "";
        }

        //限制最大大小
        double sourceDouble;
        try {
            // The insertion is appended to the end of the text, wherever the cursor is, only to
            // bound the value.
            sourceDouble = Double.parseDouble(sourceStr + destStr);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (sourceDouble > 2147483647) {
            return dest.subSequence(dstart, dend);
        }

        // Replaces the replaced span with the insert.
        return destStr;
    }
}
