/*
 * Checks phone numbers and passwords against regular expressions; null or empty input is rejected.
 */
package com.calverex.common.util;

import android.text.TextUtils;

/**
 * 验证
 */

public final class ValidateUtils {

    public static boolean isPhoneNumber(String phoneNum) {

        if (!TextUtils.isEmpty(phoneNum)) {
            // matches() covers the whole string: 11 digits, a leading 1 and a second digit from 3
            // to 9. So "13812345678" passes and "12812345678" fails.
            String regex = "[1][3456789]\\d{9}";
            return phoneNum.matches(regex);
        }
        return false;

    }

    public static boolean isValidPassword(String password) {
        if (!TextUtils.isEmpty(password)) {

            /** Java正则特殊字符 */
            String specialLitter = "^[a-z0-9A-Z" +
                    "_/^/$/.//,;:'!@#%&/*/|/?/+/(/)/[/]/{/}" +
                    "]{6,20}$";

            // Accepts 6 to 20 characters, each a letter, a digit or one of the listed marks.
            // "abc123" passes, while "abc12" and "abc 123" fail.
            return password.matches(specialLitter);
        }
        return false;
    }

}
