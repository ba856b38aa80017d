/*
 * Converts between epoch-millisecond strings and fixed date patterns with SimpleDateFormat in the
 * device's default time zone. Formatters read the string with Long.valueOf and let a
 * NumberFormatException escape; parsers catch any failure and return 0.
 */
package com.calverex.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    public static String formatTimestamp(String time, String regx) {
        // A new SimpleDateFormat per call avoids sharing this non-thread-safe class between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat(regx);
        Date date = new Date(Long.valueOf(time));
        return sdf.format(date);
    }

    /**
     * Returns local midnight at the start of the given yyyy-MM-dd day, or 0 if parsing fails.
     */
    public static long parseDate(String date) {
        long millionSeconds = 0L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            millionSeconds = sdf.parse(date).getTime();//毫秒
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millionSeconds;
    }

    public static String formatDateTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(Long.valueOf(time));
        return sdf.format(date);
    }

    public static String formatDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(Long.valueOf(time));
        return sdf.format(date);
    }

    public static String formatYearMonth(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = new Date(Long.valueOf(time));
        return sdf.format(date);
    }

    public static String formatDotDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(Long.valueOf(time));
        return sdf.format(date);
    }

    /**
     * Seconds are required; input without them fails to parse and yields 0.
     */
    public static long parseDateTime(String date) {
        long millionSeconds = 0L;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            millionSeconds = sdf.parse(date).getTime();//毫秒
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millionSeconds;
    }

    /**
     * Formats now as yyyy-MM and appends "-01", giving the current month's first day in the
     * yyyy-MM-dd form that parseDate reads.
     */
    public static String getFirstDayOfMonth() {
        String s = formatYearMonth(System.currentTimeMillis() + "");
        return s + "-01";
    }
}
